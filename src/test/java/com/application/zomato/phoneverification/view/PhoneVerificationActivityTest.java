package com.application.zomato.phoneverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import com.application.zomato.R;
import com.application.zomato.databinding.PhoneVerificationFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {

    @Test
    public void editProfileOpensPhoneEntryPrefilledWithTheNumber() {
        // As EditProfile starts it to change the phone number (verification type 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class)
                .putExtra("PHONE_NUMBER_BUNDLE_KEY", "9876543210")
                .putExtra("PHONE_NUMBER_ISD_BUNDLE_KEY", "91")
                .putExtra("COUNTRY_ID_BUNDLE_KEY", 1)
                .putExtra("VERIFICATION_TYPE_KEY", 2);
        PhoneVerificationActivity activity = Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PhoneVerificationFragment fragment = (PhoneVerificationFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PhoneVerificationFragment");
        assertNotNull(fragment);
        PhoneVerificationFragmentBinding binding = (PhoneVerificationFragmentBinding) fragment.getViewBinding();
        assertNotNull(binding);
        assertEquals("9876543210", binding.phoneEditText.getText());
        assertEquals(activity.getString(R.string.phone_verification_intro_msg_2), binding.subtitleText.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
