/*
 * Loads the "url" extra in a WebView of its own with JavaScript on and watches each link the page
 * navigates to. A link without an order_id query parameter loads as usual. The first link that has
 * one sends the id to ThankyouActivity as "orderID" and closes this screen.
 */
package com.talvoro.kesaritourstravels.PaymentFrom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.BookingFrom.ThankYou.ThankyouActivity;

/**
 * The payment gateway's page for an order, opened by BookingFromActivity with its "url". When the
 * gateway returns to the merchant (a link carrying the order's order_id), the order's status is
 * shown by ThankyouActivity and this page closes.
 */
public class PaymentWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String orderId = Uri.parse(url).getQueryParameter("order_id");
                if (orderId == null) {
                    // Returning false lets the WebView load the link itself, so the user stays on
                    // the gateway's pages.
                    return false;
                }
                Intent result = new Intent(PaymentWebActivity.this, ThankyouActivity.class);
                result.putExtra("orderID", orderId);
                startActivity(result);
                // finish removes this page from the back stack, so Back from the thank-you screen
                // does not return to the payment.
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
