/*
 * Hosts the booking phone-verification screens and closes them once a phone number is accepted.
 * Both observers and SubmitClickListener call into it, through onDetailsSaved or the two save
 * methods directly. Those methods store the user name, verified flag, phone, country id and ISD
 * code in preferences. They then return the phone and country as a RESULT_OK intent and finish the
 * activity.
 */
package com.zomato.android.book.nitro.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;

public class NitroBookVerificationActivity extends BasePersonalDetailsActivity {

    @Override
    public final void createDetailsFragment() {
        // Other classes cast detailsFragment to NitroBookPersonalDetailsFragment, so it must keep
        // this type.
        detailsFragment = new NitroBookPersonalDetailsFragment();
    }

    @Override
    public final void onDetailsSaved(String phoneNumber, String countryId) {
        // The name is saved first because saveVerifiedPhone ends by calling finish().
        saveUserName();
        saveVerifiedPhone(phoneNumber, countryId);
    }

    public final void saveVerifiedPhone(String phoneNumber, String countryId) {
        Bundle res = new Bundle();
        BasePreferencesManager.putBoolean("book_user_phone_verified", true);
        BasePreferencesManager.putString("book_user_phone", phoneNumber);
        try {
            // A non-numeric countryId, such as "abc", throws here and is logged. The ISD code
            // preference is then skipped too, while the verified flag and phone are already stored
            // and the result still carries the raw string.
            BasePreferencesManager.putInt(Integer.parseInt(countryId), "pk_book_country_id");
            NitroBookPersonalDetailsFragment fragment = (NitroBookPersonalDetailsFragment) detailsFragment;
            // The ISD code comes from the fragment's model, which the presenter or
            // onActivityResult fills; 0 is stored when there is no model.
            BasePreferencesManager.putInt(fragment.model != null ? fragment.model.countryIsdCode : 0, "pk_book_country_isd_code");
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        res.putBoolean("phone_verification_complete", true);
        res.putString("book_user_phone", phoneNumber);
        res.putString("country_id", countryId);
        Intent i = new Intent();
        i.putExtras(res);
        setResult(RESULT_OK, i);
        finish();
    }

    public final void saveUserName() {
        String userName = "";
        BasePersonalDetailsFragment.PersonalDetailsViews views = ((NitroBookPersonalDetailsFragment) detailsFragment).views;
        if (views != null && views.nameEditText != null) {
            userName = views.nameEditText.getText();
        }
        // An empty name field leaves any earlier stored book_user_name unchanged.
        if (!TextUtils.isEmpty(userName)) {
            BasePreferencesManager.putString("book_user_name", userName);
        }
    }
}
