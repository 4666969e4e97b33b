/*
 * Wraps a no-argument lambda as a View.OnClickListener. BottomSheetUtils attaches it to the close
 * icon with clickType 0.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import android.view.View

class DelegatingClickListener(
    private val clickType: Int,
    private val clickAction: () -> Unit,
) : View.OnClickListener {
    // Every click type runs the same action
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                clickAction()
            }

            1 -> {
                clickAction()
            }

            else -> {
                // Covers every clickType other than 0 and 1.
                clickAction()
            }
        }
    }
}
