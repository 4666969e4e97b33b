/*
 * On click, validates the AddBookingDetails inputs and then either saves user preferences and
 * finishes, or starts phone verification.
 */
package com.zomato.android.book.activities;

import android.view.View;

public final class ValidatedClickListener implements View.OnClickListener {
    public final AddBookingDetails details;

    @Override
    public final void onClick(View v) {
        AddBookingDetails details = this.details;
        int intValue = AddBookingDetails.DEFAULT_INT;
        if (details.validateInputs()) {
            AddBookingDetails details2 = this.details;
            // The phone counts as changed when the field text differs from the stored phone,
            // ignoring case.
            boolean phoneChanged = true ^ details2.phoneField.getText().equalsIgnoreCase(details2.phone);
            // If verification is not required ("0") and the phone is unchanged, the details are
            // saved. Otherwise an unverified or changed phone triggers verification; for example,
            // required "1", verified and unchanged still saves.
            if (details2.phoneVerificationRequired.equals("0") && !phoneChanged) {
                details2.saveUserPrefsAndFinish();
            } else if (!details2.isPhoneVerified || phoneChanged) {
                details2.startPhoneVerification();
            } else {
                details2.saveUserPrefsAndFinish();
            }
        }
    }

    public ValidatedClickListener(AddBookingDetails addBookingDetails) {
        this.details = addBookingDetails;
    }
}
