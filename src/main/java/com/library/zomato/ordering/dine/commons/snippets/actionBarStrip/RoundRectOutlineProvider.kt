/*
 * Outlines a view as a rounded rectangle over its full bounds and clips the view to that shape.
 */
package com.library.zomato.ordering.dine.commons.snippets.actionBarStrip

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider(
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        view ?: return
        outline?.setRoundRect(
            /* left */ 0,
            /* top */ 0,
            /* right */ view.width,
            /* bottom */ view.height,
            radius
        )
        // Clipping is switched on here, so assigning this provider is enough to clip the view.
        view.clipToOutline = true
    }
}
