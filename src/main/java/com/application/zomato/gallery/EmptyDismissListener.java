/*
 * Dialog dismiss listener with an empty callback, so a dismiss runs no code.
 */
package com.application.zomato.gallery;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
