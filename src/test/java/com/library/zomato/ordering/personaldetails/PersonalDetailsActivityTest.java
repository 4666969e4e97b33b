/*
 * Tests the phone verification flow of PersonalDetailsActivity. The activity starts on
 * PersonalDetailsFragment. A valid number sent through verify_phone swaps in
 * CheckPhoneVerificationFragment, and a four-digit code sent through check_phone_verification
 * finishes the activity with a result. The request_id in the first answer must come back in the
 * second request, which ties the two calls together. The verified phone is also stored in
 * BasePreferencesManager under "phone".
 */
package com.library.zomato.ordering.personaldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    /** As the cart's payment helper opens it when the order needs a phone (GenericCartViewImpl's bundle). */
    private static PersonalDetailsActivity open() {
        // The bundle asks for the phone fragment with an empty, unverified phone and country 1
        // with ISD 91; delivery_alias pre-fills the name field, as the first assertion checks.
        Bundle bundle = new Bundle();
        bundle.putBoolean("PhoneVerificationFragment", true);
        bundle.putBoolean("display_phone_no", true);
        bundle.putInt("country_isd_code", 91);
        bundle.putInt("country_id", 1);
        bundle.putBoolean("is_phone_verified", false);
        bundle.putString("phone", "");
        bundle.putString("delivery_alias", "Asha");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aNumberIsSentItsCodeCheckedAndTheVerifiedPhoneReturned() {
        // request_id 55 here is the value the later code check must send back.
        StandInServer.answer("/order/number_verification/verify_phone.json", "{\"response\":{\"status\":\"success\",\"code\":0,\"request_id\":55}}");
        StandInServer.answer("/order/number_verification/check_phone_verification.json", "{\"response\":{\"status\":\"success\"}}");
        PersonalDetailsActivity activity = open();
        PersonalDetailsFragment details = (PersonalDetailsFragment) activity.detailsFragment;
        assertEquals("Asha", details.views.nameEditText.getText());

        // A nine-digit number is rejected with the Invalid phone number toast before anything is
        // sent.
        details.views.mobileEditText.setText("987654321");
        details.views.continueButton.performClick();
        // The latest toast text is also the failure message, so a mismatch shows what was actually
        // toasted.
        assertEquals(ShadowToast.getTextOfLatestToast(), "Invalid phone number", ShadowToast.getTextOfLatestToast());

        details.views.mobileEditText.setText("9876543210");
        details.views.continueButton.performClick();
        // The fragment swap follows the verify answer, so it is awaited rather than asserted at
        // once.
        assertTrue(StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentById(com.application.zomato.R.id.fragment) instanceof CheckPhoneVerificationFragment));
        String sent = StandInServer.request("/order/number_verification/verify_phone.json").getBody().readUtf8();
        // One substring check also fixes the order: the phone comes first, then country_id 1 from
        // the bundle.
        assertTrue(sent, sent.contains("phone=9876543210&country_id=1"));
        assertNotNull(ShownText.await(activity.getWindow().getDecorView(), "9876543210"));

        CheckPhoneVerificationFragment otp = (CheckPhoneVerificationFragment) activity.getSupportFragmentManager().findFragmentById(com.application.zomato.R.id.fragment);
        ((ZEditTextFinal) otp.requireView().findViewById(com.application.zomato.R.id.zetf_enter_otp_4_digit)).setText("4321");
        assertTrue(StandInServer.await(activity::isFinishing));
        // Worked: the typed 4321 and the request_id 55 from the first answer give
        // "verification_code=4321&request_id=55".
        assertTrue(StandInServer.request("/order/number_verification/check_phone_verification.json").getBody().readUtf8()
                .contains("verification_code=4321&request_id=55"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("phone_verification_complete", false));
        assertEquals("9876543210", BasePreferencesManager.getString("phone", ""));
    }
}
