/*
 * Outline provider that gives a rounded rectangle shrunk by inset pixels on every side.
 */
package com.zomato.ui.atomiclib.utils

import android.annotation.TargetApi
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class InsetRoundedOutlineProvider(private val inset: Int, private val radius: Float) : ViewOutlineProvider() {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getOutline(
        view: View,
        outline: Outline,
    ) {
        // For example, a 100x50 view with inset 4 gets the rect (4, 4, 96, 46).
        outline.setRoundRect(inset, inset, view.width - inset, view.height - inset, radius)
    }
}
