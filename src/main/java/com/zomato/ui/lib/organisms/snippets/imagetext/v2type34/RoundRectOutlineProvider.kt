/*
 * Builds a rounded-rectangle outline for a view, inset equally on the top, left and bottom.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(val inset: Int, val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            inset,
            inset,
            view.width + radius.toInt() - inset,
            view.height - inset,
            radius
        )
    }
}
