package com.library.zomato.ordering.crystal.tips

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the tips cart sheet fully expanded when its dialog is shown.
 * [type] is the index the sheet passes for this listener (0: the tips cart sheet).
 */
class TipsCartShowListener(private val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val layout = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
