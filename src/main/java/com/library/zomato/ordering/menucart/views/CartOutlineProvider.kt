package com.library.zomato.ordering.menucart.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.application.zomato.R

/**
 * Outline of the cart sheet (CartFragment): top corners rounded by dialog_corner_radius (as the customisation sheet's outline); the outline
 * runs one radius below the view so the bottom corners stay square.
 */
class CartOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimensionPixelSize(R.dimen.dialog_corner_radius)
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
