package com.garmelia.dalite.home.settings;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.garmelia.dalite.R;

/**
 * Shows a web page (terms, privacy, help): its URL comes in the extra WEB_URL_TYPE.
 */
public class WebUrlsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_urls);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEB_URL_TYPE"));
    }
}
