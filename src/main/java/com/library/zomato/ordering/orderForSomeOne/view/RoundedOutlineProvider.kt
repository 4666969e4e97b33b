/*
 * Gives a view an outline whose corners are rounded by the sushi_spacing_macro dimension, read
 * from the given layout's resources. It also clips the view's content to that outline.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.application.zomato.R

class RoundedOutlineProvider(val layout: FrameLayout): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if(view == null) {
            return
        }
        val rounding = layout.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat()
        // The outline spans the whole view, from (0,0) to its width and height. If outline is
        // null, no shape is set, but clipping is still turned on.
        outline?.setRoundRect(0 , 0, view.width, view.height, rounding)
        view.clipToOutline = true
    }
}
