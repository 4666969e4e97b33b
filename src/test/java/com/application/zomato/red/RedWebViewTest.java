/*
 * Opens RedWebView with a WebViewIntentModel that points at a page under StandInServer.url(). It
 * checks that the WebView loads that URL with an "app_version" query appended, and that pressing
 * back finishes the activity.
 */
package com.application.zomato.red;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.application.zomato.app.StandInServer;
import com.application.zomato.red.webview.WebViewIntentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedWebViewTest {

    /** As DeepLinkRouter's coloured web view and the gold pages open it (createIntent with the model). */
    @Test
    public void loadsTheGoldPageWithTheAppVersionAndBackCloses() {
        // The page sits on the server's base URL, so the prefix checked below is known exactly.
        String url = StandInServer.url() + "gold/plan";
        RedWebView activity = Robolectric.buildActivity(RedWebView.class, RedWebView.createIntent(RuntimeEnvironment.getApplication(),
                new WebViewIntentModel(url, "Gold plans", true, "", "", ""))).setup().get();
        WebView webView = webView(activity.getWindow().getDecorView());
        // The load may happen after setup returns, so the test waits for a recorded URL before
        // checking it. The assertion's message is the URL actually loaded.
        assertTrue(StandInServer.await(() -> shadowOf(webView).getLastLoadedUrl() != null));
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(url + "?app_version="));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search of the view tree; returns the first WebView met, or null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
