/*
 * Forwards a view click to the static AddBookingDetails.handleBookClick for the activity it was
 * built with.
 */
package com.zomato.android.book.activities;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final AddBookingDetails details;

    @Override
    public final void onClick(View v) {
        AddBookingDetails.handleBookClick(this.details);
    }

    public ActionClickListener(AddBookingDetails addBookingDetails) {
        this.details = addBookingDetails;
    }
}
