/*
 * Dialog button listener that dismisses the custom dialog on both positive and negative button
 * clicks.
 */
package com.zomato.ui.atomiclib.snippets.dialog;

public final class DismissingButtonListener implements ZCustomDialog.DialogButtonListener {
    @Override
    public void onNegativeButtonClicked(ZCustomDialog pDialog) {
        pDialog.dismiss();
    }

    @Override
    public void onPositiveButtonClicked(ZCustomDialog pDialog) {
        pDialog.dismiss();
    }
}
