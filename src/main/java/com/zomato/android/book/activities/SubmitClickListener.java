/*
 * On click, starts phone verification on the AddBookingDetails screen without validating the
 * inputs first.
 */
package com.zomato.android.book.activities;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final AddBookingDetails details;

    @Override
    public final void onClick(View v) {
        AddBookingDetails details = this.details;
        int intValue = AddBookingDetails.DEFAULT_INT;
        details.startPhoneVerification();
    }

    public SubmitClickListener(AddBookingDetails addBookingDetails) {
        this.details = addBookingDetails;
    }
}
