/*
 * Tests the second-factor step opened before a contact entity is edited. Both tests start the
 * activity with entity_type phone and a minimal profile, serve the init answer and wait until the
 * OTP fragment and its binding exist. The first checks that the init body names the entity and
 * that the fragment shows the served title, subtitle and button. It then types a code and submits;
 * the verify body must carry the code and the hash from init, and the update-contact fragment must
 * appear. The second serves a 400 for verify and expects the error view to fill while the title
 * and subtitle keep their own views.
 */
package com.application.zomato.user.profile.views.profile2fa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Profile2FAActivityTest {

    @Test
    public void editingThePhoneAsksTheSecondFactorAndVerifiesIt() throws Exception {
        // Init's data hash h-1 is what verify must send back; verify answers with a new hash, h-2.
        StandInServer.answer("/gw/user/auth/verification/init", """
                {"status": "success", "header": {"title": {"text": "Verify it's you"}},
                 "title": {"text": "Enter the OTP sent to your e-mail"}, "subtitle": {"text": "a***@mail.com"},
                 "button": {"text": "Verify"}, "data": {"hash": "h-1", "message_uuid": "m-1", "entity": "phone"}}""");
        StandInServer.answer("/gw/user/auth/verification/verify", "{\"status\": \"success\", \"data\": {\"hash\": \"h-2\"}}");
        // As EditProfile opens it once the profile is loaded (request 4105).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile2FAActivity.class)
                .putExtra("entity_type", "phone")
                .putExtra("user_data", new EditProfileData(new EditProfileData.Builder("Asha", "asha")));
        Profile2FAActivity activity = Robolectric.buildActivity(Profile2FAActivity.class, intent).setup().get();
        // Init is sent during setup, so its body is readable at once; contains checks the one
        // field without depending on the rest of the body.
        String init = StandInServer.request("/gw/user/auth/verification/init").getBody().readUtf8();
        assertTrue(init, init.contains("\"entity\":\"phone\""));

        // A one-element array lets the lambda below store the found fragment, since a lambda can
        // capture only effectively final locals.
        Otp2FAFragment[] otp = new Otp2FAFragment[1];
        // Polls until the fragment is added under its class name as tag and its binding exists;
        // the assignment in the condition keeps the last lookup for the checks after it.
        assertTrue(StandInServer.await(() -> (otp[0] = (Otp2FAFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(Otp2FAFragment.class.getName())) != null && otp[0].getBinding() != null));
        assertEquals("Enter the OTP sent to your e-mail", otp[0].getBinding().titleText.getText().toString());
        assertEquals("a***@mail.com", otp[0].getBinding().subtitleText.getText().toString());
        assertEquals("Verify", otp[0].getBinding().submitButton.getText().toString());

        otp[0].getBinding().otpEditText.setText("123456");
        // After six digits are typed, the submit button must be enabled.
        assertTrue(otp[0].getBinding().submitButton.isEnabled());
        otp[0].getBinding().submitButton.performClick();
        String verify = StandInServer.request("/gw/user/auth/verification/verify").getBody().readUtf8();
        // The verify body must hold both the typed code and h-1 from init.
        assertTrue(verify, verify.contains("123456") && verify.contains("h-1"));
        // A successful verify must add the update-contact fragment, found by its class-name tag.
        assertTrue(StandInServer.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateContact2FAFragment.class.getName()) != null));
    }

    @Test
    public void theOtpPageShowsTitleSubtitleAndAFailedVerifyInTheirOwnViews() {
        StandInServer.answer("/gw/user/auth/verification/init", """
                {"status": "success", "title": {"text": "Enter the OTP"}, "subtitle": {"text": "a***@mail.com"},
                 "button": {"text": "Verify"}, "data": {"hash": "h-1"}}""");
        // A 400 with an empty JSON body makes verify fail.
        StandInServer.answer("/gw/user/auth/verification/verify", 400, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile2FAActivity.class)
                .putExtra("entity_type", "phone")
                .putExtra("user_data", new EditProfileData(new EditProfileData.Builder("Asha", "asha")));
        Profile2FAActivity activity = Robolectric.buildActivity(Profile2FAActivity.class, intent).setup().get();
        Otp2FAFragment[] otp = new Otp2FAFragment[1];
        assertTrue(StandInServer.await(() -> (otp[0] = (Otp2FAFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(Otp2FAFragment.class.getName())) != null && otp[0].getBinding() != null));

        otp[0].getBinding().otpEditText.setText("000000");
        otp[0].getBinding().submitButton.performClick();
        TextView error = otp[0].getBinding().errorText;
        // The error text must become visible and non-empty; both are polled because the failure
        // arrives after the click returns.
        assertTrue(StandInServer.await(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0));
        View page = otp[0].getView();
        // Looked up by id in the fragment's view, so the check covers the laid-out views, not only
        // the binding fields, after the failure.
        assertEquals("Enter the OTP", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("a***@mail.com", ((TextView) page.findViewById(R.id.tvSubtitle)).getText().toString());
    }
}
