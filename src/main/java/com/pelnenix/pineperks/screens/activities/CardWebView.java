/*
 * Activity that shows the URL from the baseUrl extra in a WebView with JavaScript, DOM storage and
 * database storage turned on. When SessionStorage holds a non-empty cardSessionId, the first load
 * sends that value in an X-PL-SSID request header. Otherwise the URL loads with no extra headers.
 */
package com.pelnenix.pineperks.screens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.application.zomato.R;
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher;
import com.pelnenix.pineperks.utils.SessionStorage;
import com.pelnenix.pineperks.utils.SessionWebViewClient;

import java.util.HashMap;

public class CardWebView extends AppCompatActivity {
    public WebView webView;
    public Toolbar toolbar;
    public String baseUrl;
    public static final int DEFAULT_VALUE = 0;
    public SessionStorage session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        session = new SessionStorage(CardWebView.this);
        Intent intent = getIntent();
        baseUrl = intent.getStringExtra("baseUrl");
        toolbar= findViewById(R.id.toolBar);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new SessionWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // With the "" default, a missing key takes the plain-load branch, just as an empty stored
        // value does.
        String sessionID = session.preferences.getString("cardSessionId", "");
        if(sessionID == null || sessionID.isEmpty()) {
            webView.loadUrl(baseUrl);
        } else {
            // Headers passed to loadUrl go with this one request only.
            HashMap<String, String> extraHeaders = android.support.v4.media.a.w("X-PL-SSID", sessionID);
            webView.loadUrl(baseUrl,extraHeaders);
        }

        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this,20));
    }
}
