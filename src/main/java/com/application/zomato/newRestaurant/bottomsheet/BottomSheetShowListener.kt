/*
 * When the dialog appears, it expands a bottom sheet dialog of kind 1 fully.
 */
package com.application.zomato.newRestaurant.bottomsheet

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // Only kind 1 does anything; other kinds leave the sheet as shown.
        when (kind) {
            1 -> {
                // Opens the input sheet fully once shown.
                val bottomSheet = (dialogInterface as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // This is a no-op when the dialog isn't a BottomSheetDialog or lacks the sheet
                // view.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
    }
}
