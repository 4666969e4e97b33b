/*
 * Nulls the floating toast dialog's shared static current-dialog field whenever the dialog this is
 * attached to is dismissed.
 */
package com.zomato.ui.atomiclib.snippets;

import android.content.DialogInterface;

public final class ClearOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface pDialog) {
        FloatingToastDialog.currentDialog = null;
    }
}
