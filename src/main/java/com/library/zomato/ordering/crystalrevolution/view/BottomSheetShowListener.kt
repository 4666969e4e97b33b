/*
 * Expands a bottom sheet dialog to its full height as soon as it is shown, by setting its sheet
 * container's behavior to the expanded state.
 */
package com.library.zomato.ordering.crystalrevolution.view

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheetLocal : FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        // The !! throws if the dialog holds no design_bottom_sheet view.
        BottomSheetBehavior.from(bottomSheetLocal!!)
            .setState(BottomSheetBehavior.STATE_EXPANDED)
    }

}
