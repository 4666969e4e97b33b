/*
 * Tests the two ways NitroBookVerificationActivity returns a verified phone. In the first,
 * verify_phone.json answers code 1, so continue alone verifies the number. The activity then
 * finishes with RESULT_OK and phone_verification_complete, and stores the name and a verified flag
 * in BasePreferencesManager. In the second, code 0 with a request_id brings up
 * NitroBookPhoneVerificationFragment. Typing a four-digit code there sends it with that request_id
 * to check_phone_verification.json, and the result carries the phone. Both tests build the
 * activity from the same extras: the phone, ISD code 91, country id 1 and the user's name.
 */
package com.zomato.android.book.nitro.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Phone verification as the booking details' phone section builds it (AddBookingDetails.startPhoneVerification): the number is sent for verification and comes back verified. */
@RunWith(RobolectricTestRunner.class)
public class NitroBookVerificationActivityTest {

    @Test
    public void verifiesThePhoneAndReturnsIt() {
        StandInServer.answer("/order/number_verification/verify_phone.json", "{\"response\":{\"status\":\"success\",\"code\":1,\"message\":\"Phone verified\"}}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NitroBookVerificationActivity.class)
                .putExtra("PhoneVerificationFragment", true).putExtra("phone_number", "9876543210")
                .putExtra("display_phone_no", true).putExtra("user_name", "Asha Rao").putExtra("country_isd_code", 91).putExtra("country_id", 1);
        NitroBookVerificationActivity activity = Robolectric.buildActivity(NitroBookVerificationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> true);
        NitroBookPersonalDetailsFragment fragment = (NitroBookPersonalDetailsFragment) activity.detailsFragment;
        // The number and "+91", built from country_isd_code 91, must both show; the message lists
        // every shown text on failure.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(List.of("9876543210", "+91")));
        // The name is set in the field before continue is expected to be enabled.
        fragment.views.nameEditText.setText("Asha Rao");
        assertTrue(fragment.views.continueButton.isEnabled());
        fragment.views.continueButton.performClick();

        String body = StandInServer.request("/order/number_verification/verify_phone.json").getBody().readUtf8();
        // The body carries verification_type=sms, then the phone and the country_id from the
        // extras, in that order.
        assertTrue(body, body.contains("verification_type=sms&phone=9876543210&country_id=1"));
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("phone_verification_complete", false));
        // The stored name and verified flag are read back with defaults "" and false, so a missing
        // write fails these checks.
        assertEquals("Asha Rao", BasePreferencesManager.getString("book_user_name", ""));
        assertTrue(BasePreferencesManager.getBoolean("book_user_phone_verified", false));
    }

    @Test
    public void aCodeTypedByHandIsCheckedAndReturnsThePhone() {
        StandInServer.answer("/order/number_verification/verify_phone.json", "{\"response\":{\"status\":\"success\",\"code\":0,\"request_id\":5}}");
        StandInServer.answer("/order/number_verification/check_phone_verification.json", "{\"response\":{\"status\":\"success\",\"message\":\"Phone verified\"}}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NitroBookVerificationActivity.class)
                .putExtra("PhoneVerificationFragment", true).putExtra("phone_number", "9876543210")
                .putExtra("display_phone_no", true).putExtra("user_name", "Asha Rao").putExtra("country_isd_code", 91).putExtra("country_id", 1);
        NitroBookVerificationActivity activity = Robolectric.buildActivity(NitroBookVerificationActivity.class, intent).setup().get();
        StandInServer.await(() -> true);
        ((NitroBookPersonalDetailsFragment) activity.detailsFragment).views.continueButton.performClick();
        // The code 0 answer is expected to replace the fragment in R.id.fragment with the
        // code-entry fragment; the wait ends once that fragment is in place.
        StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NitroBookPhoneVerificationFragment);
        NitroBookPhoneVerificationFragment otpFragment = (NitroBookPhoneVerificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // No button is clicked after this; the check request below is expected to follow from the
        // four typed digits alone.
        otpFragment.getOtpEditText().binding.editText.setText("1234");

        String body = StandInServer.request("/order/number_verification/check_phone_verification.json").getBody().readUtf8();
        // request_id=5 is the one the verify answer returned, tying the typed code to that
        // verification.
        assertTrue(body, body.contains("verification_code=1234&request_id=5"));
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Here the result carries the phone under book_user_phone, not the completion flag checked
        // in the first test.
        assertEquals("9876543210", shadowOf(activity).getResultIntent().getStringExtra("book_user_phone"));
    }
}
