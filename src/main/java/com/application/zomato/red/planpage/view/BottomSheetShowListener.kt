/*
 * Opens a bottom sheet dialog fully expanded once it is shown. It finds the library's internal
 * sheet container and sets the container's behavior state to expanded.
 */
package com.application.zomato.red.planpage.view

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if the dialog is null or is not a BottomSheetDialog, so only attach this
        // to bottom sheet dialogs.
        val bottomSheetDialog = di as BottomSheetDialog

        // This is gotten from the library
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // If the container is not found, the sheet keeps its default state.
        if (bottomSheetInternal != null) {
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
