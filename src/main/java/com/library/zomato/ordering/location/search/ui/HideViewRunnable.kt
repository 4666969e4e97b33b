/*
 * Hides a frame by sliding it right by its own width, making it fully transparent and changing its
 * visibility. Kind 0 keeps its layout space with INVISIBLE, while other kinds collapse it with
 * GONE.
 */
package com.library.zomato.ordering.location.search.ui

import android.view.View
import android.widget.FrameLayout

class HideViewRunnable(val view: FrameLayout, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                view.apply {
                    translationX = width.toFloat()
                    visibility = View.INVISIBLE
                    alpha = 0f
                }
            }
            else -> {
                view.apply {
                    translationX = width.toFloat()
                    visibility = View.GONE
                    alpha = 0f
                }
            }
        }

    }
}
