/*
 * Handles the OK button of the add-booking error dialog: it dismisses the dialog and turns off the
 * fragment's blocking overlay and the next button's spinner. The negative button does nothing, and
 * that dialog sets only a positive button.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class RetryDialogListener implements ZCustomDialog.DialogButtonListener {

    public final AddBookingObserver owner;

    public RetryDialogListener(AddBookingObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
        owner.fragment.setDummyVisibility(false);
        owner.fragment.nextButton.showProgress(false);
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
    }
}
