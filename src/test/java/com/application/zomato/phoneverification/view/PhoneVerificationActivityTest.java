/*
 * Opens the phone-verification screen for a number change and checks sending the OTP. open()
 * asserts the prefilled number, the type-2 subtitle, and a Submit that is enabled only after the
 * terms box is checked. A success answer must start OTPVerificationActivity, carrying the number,
 * message uuid and type. A refusal must show the server's message as a toast and keep Submit
 * enabled.
 */
package com.application.zomato.phoneverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.PhoneVerificationFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {

    /** As EditProfile starts it to change the phone number (verification type 2). */
    private PhoneVerificationFragmentBinding open() {
        // The extras mirror what EditProfile passes: number, ISD code "91", country id 1 and
        // verification type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("PHONE_NUMBER_BUNDLE_KEY", "9876543210")
                .putExtra("PHONE_NUMBER_ISD_BUNDLE_KEY", "91")
                .putExtra("COUNTRY_ID_BUNDLE_KEY", 1)
                .putExtra("VERIFICATION_TYPE_KEY", 2);
        PhoneVerificationActivity activity = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        // Idling lets the fragment commit before it is found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PhoneVerificationFragment fragment = (PhoneVerificationFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PhoneVerificationFragment");
        PhoneVerificationFragmentBinding binding = (PhoneVerificationFragmentBinding) fragment.getViewBinding();
        assertEquals("9876543210", binding.phoneEditText.getText());
        // Type 2 selects the intro_msg_2 subtitle.
        assertEquals(activity.getString(R.string.phone_verification_intro_msg_2), binding.subtitleText.getText().toString());
        assertFalse(binding.submitButton.isEnabled());
        binding.termsCheckBox.setChecked(true);
        // The enabled state updates after a short delay, so the looper is advanced 100 ms before
        // checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(binding.submitButton.isEnabled());
        return binding;
    }

    @Test
    public void acceptedTermsSendTheOtpAndOpenItsEntry() throws Exception {
        StandInServer.answer("/user_mobile/initiate", "{\"status\":\"success\",\"message_uuid\":\"uuid-7\"}");
        PhoneVerificationFragmentBinding binding = open();
        binding.submitButton.performClick();
        // peek rather than get, so the started intent is still there for getNextStartedActivity
        // below.
        assertTrue(StandInServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        String body = StandInServer.request("/user_mobile/initiate").getBody().readUtf8();
        // Form-encoded body with the same number and country id the screen was opened with.
        assertTrue(body, body.contains("phone=9876543210") && body.contains("country_id=1"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OTPVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("PHONE_NUMBER_BUNDLE_KEY"));
        // The message_uuid from the initiate answer must be passed on for the OTP screen.
        assertEquals("uuid-7", next.getStringExtra("OTP_SMS_MESSAGE_UUID"));
        // The verification type 2 is carried through to the OTP screen.
        assertEquals(2, next.getIntExtra("VERIFICATION_TYPE_KEY", 0));
    }

    @Test
    public void aRefusedNumberShowsTheServersMessage() {
        StandInServer.answer("/user_mobile/initiate", "{\"status\":\"failed\",\"message\":\"Number already in use\"}");
        PhoneVerificationFragmentBinding binding = open();
        binding.submitButton.performClick();
        // A failed status surfaces its message as the latest toast.
        assertTrue(StandInServer.await(() -> "Number already in use".equals(ShadowToast.getTextOfLatestToast())));
        // Submit stays enabled so the user can retry.
        assertTrue(binding.submitButton.isEnabled());
    }
}
