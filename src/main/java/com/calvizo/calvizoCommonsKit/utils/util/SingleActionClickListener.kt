/*
 * Wraps a no-argument lambda as a View.OnClickListener. BottomSheetUtils attaches it to the bottom
 * sheet separator with clickType 0.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import android.view.View

class SingleActionClickListener(
    private val clickType: Int,
    private val clickAction: () -> Unit,
) : View.OnClickListener {
    // Every click type runs the same action
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                clickAction()
            }

            else -> {
                clickAction()
            }
        }
    }
}
