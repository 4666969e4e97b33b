package com.library.zomato.ordering.order.ordersummary;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

/**
 * A {@link ZCustomDialog.DialogButtonListener} for dialogs that can only be closed: either button
 * dismisses the dialog.
 */
public final class CloseDialogListener implements ZCustomDialog.DialogButtonListener {

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
