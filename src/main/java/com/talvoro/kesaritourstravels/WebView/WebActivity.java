/*
 * Shows a web page, passed in through the "url" and "title" intent extras, in a WebView, with a
 * progress dialog until the first page finishes. A WebViewClient hides the action bar for pages
 * under the https blog prefix. For other pages it shows the bar with the title and, once, runs
 * scripts that remove the page's first header and footer elements. Phone and mail links go to
 * dialer and mail apps and close the activity, one map link opens in a map app, and one tour page
 * is blocked.
 */
package com.talvoro.kesaritourstravels.WebView;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.MyLog;

public class WebActivity extends AppCompatActivity {
    Dialog progressDialog;
    String title = "";
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Final so the anonymous client below can run scripts in it.
        final WebView webView = findViewById(R.id.web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView.loadUrl(url);
        MyLog.d("URL__WEB", url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Same prefix test as in onPageFinished, so the bar is set before the page loads.
        if (url.startsWith("https://blog")) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
            setTitle(title);
        }
        try {
            progressDialog = MyApplication.showProgressDialog(WebActivity.this);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The dialog is dismissed on the first finished page, so later page loads skip
                    // this whole block, including the header and footer removal.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (url.startsWith("https://blog")) {
                            getSupportActionBar().hide();
                        } else {
                            getSupportActionBar().show();
                            setTitle(title);
                            // Strip the site's own header and footer from the page
                            webView.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()");
                            webView.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()");
                        }
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent i;
                    MyLog.d("shouldOverrideUrlLoading", url);

                    // Control falls through to the checks below after the map app starts; this
                    // link matches none of them, so the method returns false and the WebView also
                    // loads it.
                    if (url.startsWith("https://www.google.com/maps?ll=19.034979,72.842561&z=14&t=m&hl=en&gl=US&mapclient=embed&cid=3715849637072636595")) {
                        Uri gmmIntentUri = Uri.parse(url);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.gms.maps ");


                        try {
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException e) {
                            // Fall back to any app that can view the link
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        }

                    }
                    // Returning true stops the WebView from loading these links itself, and finish
                    // closes this screen once the dialer or mail app is started.
                    if (url.startsWith("tel:")) {

                        Uri uri = Uri.parse(url);
                        i = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(i);
                        finish();
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        Uri uri = Uri.parse(url);
                        i = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(i);
                        finish();
                        return true;
                    } else if (url.equals("https://www.tours.example/Speciality-Tours/Chota-Break-Tours")) {
                        return true;
                    }
                    // Any other link is loaded inside this WebView.
                    return false;
                }


            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            int id = item.getItemId();

            switch (id) {
                // The up arrow enabled in onCreate closes the screen; the call still goes on to
                // the superclass.
                case android.R.id.home:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
}
