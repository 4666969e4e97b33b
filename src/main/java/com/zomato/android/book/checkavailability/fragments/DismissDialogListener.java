/*
 * Handles dialog buttons where the positive and the negative button each do nothing but dismiss
 * the dialog.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DismissDialogListener implements ZCustomDialog.DialogButtonListener {

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
