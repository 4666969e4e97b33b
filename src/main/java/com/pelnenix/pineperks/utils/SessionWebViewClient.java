package com.pelnenix.pineperks.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SessionWebViewClient extends WebViewClient {

    public SessionStorage sessionStore;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        final String[] result = {""};
        if (url.contains("/cardDetails")) {
            view.evaluateJavascript("window.sessionStorage.getItem('CARD_SESSION_ID');", new StringResultCallback(result));
            String cardSessionId = result[0];
            if (cardSessionId != null && !cardSessionId.trim().isEmpty()) {
                SharedPreferences.Editor editor = sessionStore.preferences.edit();
                editor.putString("cardSessionId", cardSessionId);
                editor.apply();
            }
        } else if (url.contains("?c=")) {
            SharedPreferences.Editor editor = sessionStore.preferences.edit();
            editor.clear();
            editor.apply();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    public SessionWebViewClient(Context context) {
        sessionStore = new SessionStorage(context);
    }
}
