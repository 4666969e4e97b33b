/*
 * Outline provider that gives a rounded rectangle inset on the left, top and right, with its
 * bottom pushed radius pixels past the view's height.
 */
package com.zomato.ui.atomiclib.utils

import android.annotation.TargetApi
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val inset: Int, private val radius: Float) : ViewOutlineProvider() {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getOutline(view: View, outline: Outline) {
        // For example, height 100, inset 4 and radius 12 give bottom 108, so the curve of the
        // lower corners lies below the view.
        outline.setRoundRect(inset, inset, view.width - inset, (view.height + radius - inset).toInt(), radius)
    }
}
