package com.zomato.android.book.checkavailability.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel of the booking-type dialog: no booking type means no booking, so the screen is left.
 */
public final class ZBookDialogClickListener implements View.OnClickListener {
    public final ZBookCheckAvailabilityFragment fragment;
    public final Dialog dialog;

    public ZBookDialogClickListener(ZBookCheckAvailabilityFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.proceedToNext(false);
    }
}
