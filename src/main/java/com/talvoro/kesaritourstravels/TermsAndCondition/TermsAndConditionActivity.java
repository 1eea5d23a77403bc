/*
 * Opens a fixed terms-and-conditions web page in a WebView with DOM storage and JavaScript turned
 * on, and closes itself when the action bar's up arrow is pressed.
 */
package com.talvoro.kesaritourstravels.TermsAndCondition;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.R;

public class TermsAndConditionActivity extends AppCompatActivity {

    private String logTag = getClass().getSimpleName();
    private WebView webView;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        webView = findViewById(R.id.webviewTNC);
        ProgressBar progressBar = findViewById(R.id.progressBarTNC);
        // Shows the up arrow that onOptionsItemSelected treats as a close.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebSettings webSettings = webView.getSettings();
        setTitle("TERMS AND CONDITION");
        // Both settings are applied before loadUrl so that the page can use scripts and DOM
        // storage from its first load.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        RelativeLayout relative_layout = findViewById(R.id.relativeTNC);
        try {
            url = "https://www.travelco.example/terms-conditions";
            Log.i(logTag + "apiWebURL", url);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            if (item.getItemId() == android.R.id.home) {
                // finish closes the screen, but the call still falls through to the superclass,
                // whose result is returned.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
}
