/*
 * Runnable posted against a generic bottom sheet that either reserves space under its list or
 * re-runs the sheet layout, chosen by mode.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

class GenericBottomSheetBottomPaddingTask(
    val bottomSheet: BaseGenericBottomSheet,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> bottomSheet?.takeIf { it.isAdded }?.let {
                val sheet = it
                val activity = sheet.activity
                if (activity?.isFinishing == false && !activity.isDestroyed) {
                    // Margin equals the measured bottom container height plus dimen_16, e.g. 120 +
                    // 48 = 168 px; it is applied only while the sheet is added and its activity
                    // alive.
                    ViewUtils2.setOptionalMarginsIfChanged(
                        sheet.recyclerView,
                        marginBottom = sheet.bottomContainer.measuredHeight +
                            activity.resources.getDimensionPixelOffset(R.dimen.dimen_16)
                    )
                    sheet.recyclerView.requestLayout()
                }
            }
            else -> {
                val sheet = bottomSheet
                sheet.adjustSheetLayout()
            }
        }
    }
}
