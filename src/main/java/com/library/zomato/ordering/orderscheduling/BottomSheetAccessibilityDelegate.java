/*
 * Exposes the dismiss accessibility action on the bottom sheet and ties it to the owning dialog's
 * cancelable flag, so assistive services can close the sheet only when the dialog may be
 * cancelled.
 */
package com.library.zomato.ordering.orderscheduling;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The flag is read each time the node info is built, so a later setCancelable change shows
        // up on the next refresh.
        if (this.dialog.cancelable) {
            // 1048576 is the dismiss accessibility action
            info.addAction(1048576);
            info.setDismissable(true);
        } else {
            info.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action == 1048576) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            // Cancelling here returns true to report the action as handled; a non-cancelable
            // dialog falls through to the default handling.
            if (bottomSheetDialog.cancelable) {
                bottomSheetDialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
