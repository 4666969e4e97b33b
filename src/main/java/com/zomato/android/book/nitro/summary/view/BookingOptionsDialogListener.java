package com.zomato.android.book.nitro.summary.view;

import android.app.AlertDialog;

import com.zomato.android.book.nitro.summary.adapter.OptionsAdapter;

/**
 * Handles a pick in the modify/cancel options dialog of the booking summary; the adapter reads the
 * screen and the dialog from here.
 */
public final class BookingOptionsDialogListener implements OptionsAdapter.BookingSummaryActionListener {
    public final NitroBookingSummaryActivity activity;
    public final AlertDialog dialog;

    public BookingOptionsDialogListener(NitroBookingSummaryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
