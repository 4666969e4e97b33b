package com.library.zomato.ordering.order.ordersummary;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

/**
 * A custom {@link ZCustomDialog.DialogButtonListener} that cancels the dialog when the negative button
 * is clicked or dismisses it when the positive button is clicked
 */
public final class CancelDismissDialogListener implements ZCustomDialog.DialogButtonListener {

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        // cancel rather than dismiss, so any cancel handling on the dialog runs. The dialog must
        // be non-null.
        dialog.cancel();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
