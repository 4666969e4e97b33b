/*
 * Hands DeepLinkHandler a web-browser link whose url parameter points at StandInServer. It checks
 * that the link starts WebViewActivity, then builds that activity from the started intent and
 * checks that its WebView loaded the same URL with JavaScript enabled.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.daldelia.quickdelivery.common.deeplink.DeepLinkHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick delivery kit's web page: its "web-browser" deep link opens it on the link's url. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webBrowserLinkLoadsItsPage() {
        Application app = ApplicationProvider.getApplicationContext();
        String page = StandInServer.url() + "help/terms";
        // Uri.encode turns the page URL into a single query value, so its own colon and slashes
        // survive as part of the url parameter. The third argument is null.
        DeepLinkHandler.openDeeplink(app, "daldelia://web-browser?url=" + Uri.encode(page), null);
        // The handler starts the activity on the application context, so the intent is read from
        // the application's shadow rather than an activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView web = activity.findViewById(com.application.zomato.R.id.web_view);
        // The WebView shadow records the last loadUrl call. It must equal the page URL exactly,
        // decoded back from the link.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
