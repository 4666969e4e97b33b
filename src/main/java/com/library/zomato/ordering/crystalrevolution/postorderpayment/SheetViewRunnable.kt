package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.android.utils.ViewUtils

/**
 * [SheetViewRunnable] is used to post layout changes utilised for sheet post order
 * type 0 will post height adjustments of the sheet
 * any other type will make the view visible
 * */
class SheetViewRunnable(private val view: View, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Peek height is 70% of the screen height, so a 2000 px screen gives 1400.
                val peekHeight = (ViewUtils.getScreenHeight() * 0.7).toInt()
                (view.parent as View).let {
                    // The parent must carry a BottomSheetBehavior, or from throws.
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.setPeekHeight(peekHeight)
                    behavior.maxHeight = peekHeight
                }
            }
            else -> view.visibility = View.VISIBLE
        }
    }
}
