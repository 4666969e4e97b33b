/*
 * When the support page dialog appears, this expands its bottom sheet fully, then has the fragment
 * apply either the bottom-sheet style or the plain style to the given view.
 */
package com.zomato.crystal.view

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val fragment: CrystalSupportPageFragment, private val view: View) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws if the dialog is not a BottomSheetDialog. If the sheet container is not
        // found, its state is left unchanged, but styling still runs.
        val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (layout != null) {
            BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        // A null flag counts as false, so only an explicit true selects the bottom-sheet style.
        if (fragment.initModel.shouldOpenAsBottomSheet == true) {
            fragment.handleBottomSheetStyle(view, true)
        } else fragment.handleBottomSheetStyle(view, false)
    }
}
