/*
 * Opens the OTP screen the way the phone-verification screen opens it. It checks the right and
 * wrong code paths against /user_mobile/verify. A full six-digit entry is enough to send the
 * verify request; no button is pressed. Success must close the activity with RESULT_OK. A failure
 * must leave it open and show the server's message in the timer text.
 */
package com.application.zomato.phoneverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.OtpVerificationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OTPVerificationActivityTest {

    /**
     * Kept in a field so the tests can check finishing and the result code after open() returns
     * the binding.
     */
    private OTPVerificationActivity otp;

    /** Opened as PhoneVerificationListener opens it once EditProfile's number change (type 2) sent an OTP. */
    private OtpVerificationBinding open() {
        // The phone screen only serves as the launcher; start records the intent on it rather than
        // on the application.
        PhoneVerificationActivity phone = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        OTPVerificationActivity.start(phone, "9876543210", 0, 1, "+91", 2, null, "uuid-7", null, null, null, null,
                false, true, true, true, false, false, false, true, false);
        // The recorded intent is replayed into a real OTPVerificationActivity, so all extras set
        // by start are carried through.
        Intent intent = shadowOf(phone).getNextStartedActivity();
        otp = Robolectric.buildActivity(OTPVerificationActivity.class, intent).setup().get();
        // Idling lets the fragment transaction commit before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        OTPVerificationFragment fragment = (OTPVerificationFragment)
                otp.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment");
        return (OtpVerificationBinding) fragment.getViewBinding();
    }

    @Test
    public void theRightCodeVerifiesTheNumberAndCloses() throws Exception {
        StandInServer.answer("/user_mobile/verify", "{\"status\":\"success\",\"message\":\"Phone number verified\"}");
        open().otpEditText.setText("123456");
        String body = StandInServer.request("/user_mobile/verify").getBody().readUtf8();
        // The body is form-encoded; phone and country_id must match what start was given.
        assertTrue(body, body.contains("code=123456") && body.contains("phone=9876543210") && body.contains("country_id=1"));
        assertTrue(StandInServer.await(() -> otp.isFinishing()));
        // The result is read from the activity's shadow after it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        StandInServer.answer("/user_mobile/verify", "{\"status\":\"failed\",\"message\":\"Wrong OTP\"}");
        OtpVerificationBinding binding = open();
        binding.otpEditText.setText("111111");
        // The message goes to timerText, and the polling waits for the exact server text.
        assertTrue(StandInServer.await(() -> "Wrong OTP".equals(binding.timerText.getText().toString())));
        assertFalse(otp.isFinishing());
    }
}
