/*
 * Handles taps on the area outside the sheet, cancelling the dialog only when it is cancelable,
 * showing, and set to cancel on outside touch.
 */
package com.library.zomato.ordering.orderscheduling;

import android.content.res.TypedArray;
import android.view.View;

public final class BottomSheetOutsideClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public BottomSheetOutsideClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
            BottomSheetDialog dialogToCheck = this.dialog;
            // When setCanceledOnTouchOutside was never called, the theme value is read on the
            // first tap. A theme without the attribute gives true, and setting the flag stops
            // later lookups.
            if (!dialogToCheck.canceledOnTouchOutsideSet) {
                // Falls back to the theme's close-on-touch-outside setting
                TypedArray attributes = dialogToCheck.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialogToCheck.canceledOnTouchOutside = attributes.getBoolean(0, true);
                attributes.recycle();
                dialogToCheck.canceledOnTouchOutsideSet = true;
            }
            BottomSheetDialog dialogToCancel = this.dialog;
            if (dialogToCancel.canceledOnTouchOutside) {
                dialogToCancel.cancel();
            }
        }
    }
}
