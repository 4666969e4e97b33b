/*
 * Tests LoginConsentActivity under Robolectric against StandInServer, which answers the
 * consent-page and consent paths with canned JSON and records each request. open() stores a token
 * and user id, installs a signed calling package and starts the activity with a client id, so that
 * the page request can carry all three. Each test registers its server answers before opening the
 * activity, because the page is requested during setup. The tests then check the snippets shown,
 * the request body, the bottom button's post, the retry message on a failed page, and that a
 * request made with no login finishes cancelled.
 */
package com.application.zomato.loginConsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginConsentActivityTest {

    /**
     * A successful page with two rows of one snippet type and a bottom button whose click action
     * posts to the consent path; the first test expects exactly these two rows and the button text
     * "Allow".
     */
    private static final String PAGE = """
            {"status": "success", "response": {
              "results": [
                {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                 "image_text_snippet_type_12": {"title": {"text": "Partner App wants your name"}}},
                {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                 "image_text_snippet_type_12": {"title": {"text": "and your phone number"}}}],
              "bottom_button": {"text": "Allow", "click_action": {"type": "api_call_on_tap",
                 "api_call_on_tap": {"url": "gw/login-with-zomato/consent", "post_body": "{\\"allow\\":true}"}}}}}""";

    /** A partner app (signed) opens the consent page for a result, as its client id asks. */
    private LoginConsentActivity open() {
        // The token and user id stand for a signed-in user; consentAskedBeforeLoginIsCancelled
        // sets neither of them.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.partner.app";
        // The SigningInfo is built through ReflectionHelpers and given its signature through its
        // Robolectric shadow; the page request is later expected to contain this signature.
        partner.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(partner.signingInfo)).setSignatures(new Signature[]{new Signature("abcd")});
        // Once the package is installed, the shadow package manager reports the partner's package
        // and signing info.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginConsentActivity.class)
                .putExtra("client_id", "partner-client");
        ActivityController<LoginConsentActivity> controller = Robolectric.buildActivity(LoginConsentActivity.class, intent);
        // The calling package is set on the shadow before setup runs, so it is already in place
        // when the page request is built.
        shadowOf(controller.get()).setCallingPackage("com.partner.app");
        return controller.setup().get();
    }

    @Test
    public void consentPageShowsTheServersSnippetsAndSendsTheAllow() throws Exception {
        StandInServer.answer("/gw/login-with-zomato/get-consent", PAGE);
        StandInServer.answer("/gw/login-with-zomato/consent", "{\"status\":\"success\"}");
        LoginConsentActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The test waits until the adapter holds both snippets, then advances the main looper 100
        // ms so that posted view work runs before the texts are looked up.
        StandInServer.await(() -> activity.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.await(root, "Partner App wants your name"));
        assertNotNull(ShownText.find(root, "and your phone number"));
        // The body must carry the client id from the intent extra, the calling package and its
        // signature.
        String asked = StandInServer.request("/gw/login-with-zomato/get-consent").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"third_party_client_id\":\"partner-client\"") && asked.contains("\"package_id\":\"com.partner.app\"")
                && asked.contains("abcd"));
        assertEquals("Allow", activity.getButton().getText().toString());
        // The click runs the button's api_call_on_tap, whose post_body reaches the consent path.
        activity.getButton().performClick();
        String allowed = StandInServer.request("/gw/login-with-zomato/consent").getBody().readUtf8();
        assertTrue(allowed, allowed.contains("allow"));
    }

    @Test
    public void aFailedPageShowsTheRetryMessage() {
        // A failed status with no response object.
        StandInServer.answer("/gw/login-with-zomato/get-consent", "{\"status\": \"failed\"}");
        LoginConsentActivity activity = open();
        assertNotNull(ShownText.await(activity.getWindow().getDecorView(), activity.getString(com.application.zomato.R.string.error_try_again)));
        // The failed page adds no rows.
        assertEquals(0, activity.getAdapter().getItemCount());
    }

    @Test
    public void consentAskedBeforeLoginIsCancelled() {
        // No token or uid is stored here, and hide_loader is true; the activity must hide its
        // overlay and finish with RESULT_CANCELED.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginConsentActivity.class)
                .putExtra("client_id", "partner-app")
                .putExtra("hide_loader", true);
        LoginConsentActivity activity = Robolectric.buildActivity(LoginConsentActivity.class, intent).setup().get();
        // Idling runs the posted tasks before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.getOverlay().getVisibility());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
