package com.library.zomato.ordering.views;

import android.content.Context;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

/**
 * A titled dialog that lists items in place of its message; the builder's items are shown by
 * {@link ZCustomDialog.ZCustomDialogBuilder#show()}.
 */
public final class ItemsDialog extends ZCustomDialog {

    public static final class ItemsDialogBuilder extends ZCustomDialogBuilder {
        public ItemsDialogBuilder(Context context) {
            super(context);
        }
    }

    public ItemsDialog(Context context) {
        super(context);
    }
}
