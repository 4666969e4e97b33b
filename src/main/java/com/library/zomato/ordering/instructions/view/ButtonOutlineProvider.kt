/*
 * Gives a view a rounded-rectangle outline over its full width and height, with the corner radius
 * read from the given button's resources. It also turns on clipping so the view's content is cut
 * to that shape.
 */
package com.library.zomato.ordering.instructions.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZUKButton

class ButtonOutlineProvider(private val button: ZUKButton) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // A null view has no size to outline, so the call returns before touching the outline or
        // the clipping flag.
        if (view == null) return
        outline?.setRoundRect(0, 0, view.width, view.height, button.resources.getDimensionPixelSize(R.dimen.corner_radius_base).toFloat())
        view.clipToOutline = true
    }
}
