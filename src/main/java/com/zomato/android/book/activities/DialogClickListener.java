/*
 * Handles the booking-error dialog: OK dismisses it and puts the screen back into its idle state,
 * and the negative button does nothing.
 */
package com.zomato.android.book.activities;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DialogClickListener implements ZCustomDialog.DialogButtonListener {
    public final BookingResultObserver host;

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
       }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        // The overlay is hidden and the book button reset so the user can submit again.
        AddBookingDetails.setDummyVisibility(this.host.details, false);
        this.host.details.resetBookButton();
    }

    public DialogClickListener(BookingResultObserver bookingResultObserver) {
        this.host = bookingResultObserver;
    }
}
