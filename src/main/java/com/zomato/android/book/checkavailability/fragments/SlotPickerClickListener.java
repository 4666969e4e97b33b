/*
 * The dialog's choice arrives in one-element arrays, so code holding the same arrays can change
 * selectedIndex[0] and selectionChanged[0] after this listener is built, and onClick reads the
 * current values.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * OK of the booking-type dialog: keeps the picked option and, when it changed, reloads the dates
 * for it.
 */
public final class SlotPickerClickListener implements View.OnClickListener {
    public final ZBookCheckAvailabilityFragment fragment;
    public final int[] selectedIndex;
    public final Dialog dialog;
    public final boolean[] selectionChanged;

    public SlotPickerClickListener(ZBookCheckAvailabilityFragment fragment, int[] selectedIndex, Dialog dialog, boolean[] selectionChanged) {
        this.fragment = fragment;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
        this.selectionChanged = selectionChanged;
    }

    @Override
    public final void onClick(View v) {
        // -1 means nothing picked yet, so the dialog stays open and nothing changes.
        if (selectedIndex[0] == -1) {
            return;
        }
        dialog.dismiss();
        fragment.selectedSlotIndex = selectedIndex[0];
        fragment.scrollView.setVisibility(View.VISIBLE);
        // Confirming an unchanged option skips the DATESLOTS call and keeps the loaded dates.
        if (selectionChanged[0]) {
            fragment.callCheckAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS);
        }
    }
}
