/*
 * Robolectric tests for the in-app web screens, with ShadowWebView recording what each WebView was
 * asked to load. WebViewActivity opens its link under the given title, and back with no history
 * finishes it. After a recreate, back with history calls goBack instead of finishing.
 * ZPLWebViewActivity appends its postback pairs to the link's query.
 */
package com.zomato.android.zcommons.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webPageLoadsTheGivenLinkUnderItsTitle() {
        // StandInServer.url() already ends in a path separator, since the page path is appended
        // without one.
        String url = StandInServer.url() + "pages/terms";
        // As OrderingNavigatorImpl and DispatchingClickListener open a link.
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, "Terms of service");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Terms of service"));
        WebView webView = activity.findViewById(R.id.zomato_web_view);
        // The shadow records loadUrl calls, so this proves which link was requested; no page is
        // rendered.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // Back with no page history closes the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // isFinishing shows that back called finish rather than navigating inside the WebView.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARotationBackGoesToThePreviousWebPage() {
        String url = StandInServer.url() + "pages/terms";
        Intent intent = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, "Terms of service");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a rotation does, so get() must come after
        // it to reach the new instance and its new WebView.
        controller.recreate();
        WebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.zomato_web_view);
        // The rebuilt WebView may load its link after setup returns, so this polls until the
        // shadow records it.
        assertTrue(StandInServer.await(() -> url.equals(shadowOf(webView).getLastLoadedUrl())));
        // The page loads, then the user follows a link in it.
        ShadowWebView page = shadowOf(webView);
        // Two history entries give the WebView a page to go back to, so back must not close the
        // screen.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(StandInServer.url() + "pages/privacy");

        // The back key (no predictive back in the manifest, so it reaches onBackPressed).
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Exactly one goBack together with a screen that is still open shows that back went to the
        // page history.
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void zplPageMergesItsPostbackParamsIntoTheLink() {
        // Worked example: the link already has match=1 and the postback pairs are team=7, so the
        // expected result is "match%3D1&team%3D7", where only the "=" inside each pair is encoded.
        String url = StandInServer.url() + "zpl/home?match=1";
        Intent intent = ZPLWebViewActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), url, null,
                true, "#FFFFFF", false, false, false, "team=7", null);
        ZPLWebViewActivity activity = Robolectric.buildActivity(ZPLWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.zomato_web_view);
        // The result of await is not checked; the exact-URL assertion that follows fails anyway if
        // nothing loaded.
        StandInServer.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // Each pair is encoded whole, as the page's code joins them.
        assertEquals(StandInServer.url() + "zpl/home?match%3D1&team%3D7", shadowOf(webView).getLastLoadedUrl());
    }
}
