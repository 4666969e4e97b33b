package com.library.zomato.ordering.orderscheduling;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.f;

/**
 * Makes the sheet announce a dismiss action to accessibility services only while the dialog is
 * cancelable.
 */
public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void d(View view, f info) {
        // Fills in the default node info first so the dismiss action is added on top of it.
        this.a_4.onInitializeAccessibilityNodeInfo(view, info.a_4);
        if (this.dialog.cancelable) {
            // 1048576 is the dismiss accessibility action
            info.a(1048576);
            info.a_4.setDismissable(true);
        } else {
            info.a_4.setDismissable(false);
        }
    }

    @Override
    public final boolean g(View view, int action, Bundle bundle) {
        // Handles only the dismiss action; other actions, and dismiss on a non-cancelable dialog,
        // go to the default handling.
        if (action == 1048576) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.cancelable) {
                bottomSheetDialog.cancel();
                return true;
            }
        }
        return super.g(view, action, bundle);
    }
}
