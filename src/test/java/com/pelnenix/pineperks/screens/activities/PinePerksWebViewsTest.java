/*
 * Robolectric tests for two web-view activities, each started with the intent extras its onCreate
 * reads. The card page test stores a session id in SessionStorage's preferences. It then checks
 * that the web view loaded baseUrl with that id as a header, and that visiting a URL with "?c="
 * clears the id. The min-KYC tests script StandInServer's answers for the token and minKyc paths.
 * They check the loaded link, the headers sent, and the result the activity finishes with when the
 * minKyc call fails.
 */
package com.pelnenix.pineperks.screens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.application.zomato.app.StandInServer;
import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.SessionStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PinePerksWebViewsTest {

    // Nothing in the tree opens the two web views: the extras their onCreate reads.
    @Test
    public void theCardPageLoadsWithTheStoredSessionAndItsLogoutLinkClearsIt() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The session id is written before the page is built, since the test expects it in the
        // header of the page's first load.
        new SessionStorage(home).preferences.edit().putString("cardSessionId", "ss-1").apply();
        CardWebView page = Robolectric.buildActivity(CardWebView.class,
                new Intent(home, CardWebView.class).putExtra("baseUrl", StandInServer.url())).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // getLastLoadedUrl and getLastAdditionalHttpHeaders come from ShadowWebView, which records
        // the loadUrl call rather than fetching anything.
        assertEquals(StandInServer.url(), web.getLastLoadedUrl());
        assertEquals("ss-1", web.getLastAdditionalHttpHeaders().get("X-PL-SSID"));
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());

        // The page's link back with "?c=" ends the card session.
        web.getWebViewClient().doUpdateVisitedHistory(page.webView, StandInServer.url() + "?c=1", false);
        assertEquals("", new SessionStorage(home).preferences.getString("cardSessionId", ""));
    }

    @Test
    public void theMinKycPageLoadsTheLinkTheServerGivesAndAnErrorGoesBack() {
        // The token answer is an empty object here, so this case rests on the minKyc answer, whose
        // message field holds the URL the page must load.
        StandInServer.answer("/auth/V2/generate/token/", "{}");
        StandInServer.answer("/customer/profile/V2/initiate/minKyc/", "{\"message\": \"" + StandInServer.url()
                + "?kyc=k-1\", \"statusCode\": 0, \"details\": [{}], \"label\": \"min_kyc\", \"count\": 1}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(home, MinKYCWebView.class).putExtra("customerName", "Asha").putExtra("mobileNumber", "9876543210")
                .putExtra("email", "asha@mail.test").putExtra("pinePerksUsername", "zomato").putExtra("baseUrl", StandInServer.url());
        MinKYCWebView page = Robolectric.buildActivity(MinKYCWebView.class, intent).setup().get();
        // The load follows the server's answer, so the test waits until the web view has loaded
        // something before comparing.
        assertTrue(StandInServer.await(() -> shadowOf(page.webView).getLastLoadedUrl() != null));
        assertEquals(StandInServer.url() + "?kyc=k-1", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("zomato", StandInServer.request("/customer/profile/V2/initiate/minKyc/").getHeader("X-PinePerks-UserName"));

        // Re-scripting the same path with a 500 and an empty body makes a second page, built from
        // the same intent, fail its minKyc call.
        StandInServer.answer("/customer/profile/V2/initiate/minKyc/", 500, "");
        MinKYCWebView failed = Robolectric.buildActivity(MinKYCWebView.class, intent).setup().get();
        assertTrue(StandInServer.await(failed::isFinishing));
        // Even on failure the activity finishes with RESULT_OK; the failure travels inside the
        // PLKYCResponse extra as the EMPTY_BODY response code.
        PLKYCResponse result = (PLKYCResponse) shadowOf(failed).getResultIntent().getSerializableExtra("PLKYCResponse");
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
        assertEquals(ResponseCodes.EMPTY_BODY.getValue(), result.getResponseCode());
    }

    @Test
    public void theMinKycRequestSendsTheTokenTheServerGave() {
        // Only the token answer matters here: the minKyc request must carry the token's value in
        // its X-PinePerks-Token header.
        StandInServer.answer("/auth/V2/generate/token/", "{\"token\": \"t-7\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.buildActivity(MinKYCWebView.class, new Intent(home, MinKYCWebView.class).putExtra("mobileNumber", "9123456780")
                .putExtra("pinePerksUsername", "zomato").putExtra("baseUrl", StandInServer.url())).setup();
        assertEquals("t-7", StandInServer.request("/customer/profile/V2/initiate/minKyc/").getHeader("X-PinePerks-Token"));
    }
}
