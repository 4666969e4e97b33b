/*
 * Adapts a Kotlin one-argument function into a dialog cancel listener, invoking it with the
 * cancelled dialog; a null function makes cancelling a no-op.
 */
package com.zomato.ui.atomiclib.utils;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null)
           callback.invoke(dialog);
    }

    public CancelListener(kotlin.jvm.functions.Function1 callback) {
        super();
        this.callback = callback;
    }
}
