package com.application.zomato.phoneverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.databinding.OtpVerificationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OTPVerificationActivityTest {

    @Test
    public void otpEntryOpensFromPhoneVerificationAndIsDiscardedWhenItsTimerRunsOut() {
        PhoneVerificationActivity phone = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        // The arguments PhoneVerificationListener passes once an OTP was sent for the login flow.
        OTPVerificationActivity.start(phone, "9876543210", 12, 1, "+91", 3, null, "uuid", null, null, null, null,
                false, true, true, true, false, false, false, true, false);
        Intent intent = shadowOf(phone).getNextStartedActivity();
        assertEquals(OTPVerificationActivity.class.getName(), intent.getComponent().getClassName());

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        OTPVerificationFragment fragment = (OTPVerificationFragment)
                otp.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment");
        OtpVerificationBinding binding = (OtpVerificationBinding) fragment.getViewBinding();
        assertNotNull(binding);
        assertEquals(View.VISIBLE, binding.otpEditText.getVisibility());
        assertFalse(otp.isFinishing());

        // Login OTPs (type 3) wait 20 s, then the screen closes as discarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(otp.isFinishing());
        ShadowActivity shadow = shadowOf(otp);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra(OTPVerificationActivity.KEY_MESSAGE_DISCAREDED, false));
    }
}
