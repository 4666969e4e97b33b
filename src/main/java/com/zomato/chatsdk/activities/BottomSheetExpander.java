/*
 * Expands a bottom sheet dialog to full height as soon as it is shown, by taking the dialog's
 * BottomSheetBehavior and setting its state to expanded.
 */
package com.zomato.chatsdk.activities;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        TextInputBottomSheetChatSDKFragment.Companion companion = TextInputBottomSheetChatSDKFragment.Companion;
        // Any dialog that is not a BottomSheetDialog yields null here, so the listener quietly
        // does nothing instead of failing the cast.
        BottomSheetDialog dialog = dialogInterface instanceof BottomSheetDialog ? (BottomSheetDialog) dialogInterface : null;
        BottomSheetBehavior<FrameLayout> behavior = dialog != null ? dialog.getBehavior() : null;
        if (behavior != null) {
            // 3 == BottomSheetBehavior.STATE_EXPANDED
            behavior.setState(3);
        }
    }
}
