/*
 * Implements a dialog on-show callback that puts a BottomSheetDialog's sheet into the expanded
 * state, with the mode choosing how the sheet behavior is reached.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Expands the bottom sheet once its dialog is shown.
class BottomSheetExpandOnShowListener(
    val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(it: DialogInterface?) = when (mode) {
        0 -> {
            // Mode 0 needs a BottomSheetDialog whose layout holds the design_bottom_sheet frame,
            // and it looks the behavior up from that view.
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        else -> {
            val behavior = (it as? BottomSheetDialog)?.behavior
            behavior?.setState(3)
            Unit
        }
    }

}
