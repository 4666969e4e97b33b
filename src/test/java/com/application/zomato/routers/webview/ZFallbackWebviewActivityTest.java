/*
 * Checks that the fallback web page loads the URL it is given, shows the given title in the action
 * bar, and finishes when the up button is pressed.
 */
package com.application.zomato.routers.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ZFallbackWebviewActivityTest {

    @Test
    public void fallbackPageLoadsTheLinkAndUpCloses() {
        // Built from StandInServer.url() so the loaded address can be compared exactly against
        // what the page received.
        String url = StandInServer.url() + "web/offers";
        // As WeblinkRouter opens a link it cannot route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZFallbackWebviewActivity.class)
                .putExtra("url", url).putExtra("title", "Offers");
        ZFallbackWebviewActivity activity = Robolectric.buildActivity(ZFallbackWebviewActivity.class, intent).setup().get();
        // getLastLoadedUrl reads the WebView shadow, so no page needs to render for the check.
        assertEquals(url, shadowOf(activity.zfvwWebview).getLastLoadedUrl());
        assertEquals("Offers", activity.getSupportActionBar().getTitle());

        // android.R.id.home is the id the action bar's up button reports to onOptionsItemSelected.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
