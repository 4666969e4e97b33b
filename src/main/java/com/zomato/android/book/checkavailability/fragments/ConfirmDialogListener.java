/*
 * Handles the confirm dialog raised for the deal slot adapter. Both buttons dismiss it, and only
 * the positive button then calls callFromList with the fragment's current booking item.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class ConfirmDialogListener implements ZCustomDialog.DialogButtonListener {

    public final AdapterCallback owner;

    public ConfirmDialogListener(AdapterCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();

    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
        owner.fragment.callFromList(owner.fragment.bookingItem);
    }
}
