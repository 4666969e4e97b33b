/*
 * Closes a custom dialog from either button: the negative button cancels it and the positive
 * button dismisses it, with nothing else done.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class DialogButtonListener implements ZCustomDialog.DialogButtonListener {
    @Override
    public void onNegativeButtonClicked(ZCustomDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onPositiveButtonClicked(ZCustomDialog dialog) {
        dialog.dismiss();
    }
}
