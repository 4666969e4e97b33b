/*
 * Handles the reserve dialog's buttons: both dismiss it, and the positive one then passes the
 * adapter's bookingItem to its guestSelectionListener if one is set; the listener is read at click
 * time, so one assigned after the dialog opened is still used.
 */
package com.zomato.android.book.adapters;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class ReserveDialogListener implements ZCustomDialog.DialogButtonListener {
    public final PartySlotAdapter adapter;

    public ReserveDialogListener(PartySlotAdapter partySlotAdapter) {
        this.adapter = partySlotAdapter;
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
        PartySlotAdapter adapter = this.adapter;
        PartySlotAdapter.OnGuestSelectedListener guestSelectionListener = adapter.guestSelectionListener;
        if (guestSelectionListener != null) {
            guestSelectionListener.onGuestSelected(adapter.bookingItem);
        }
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.dismiss();
    }
}
