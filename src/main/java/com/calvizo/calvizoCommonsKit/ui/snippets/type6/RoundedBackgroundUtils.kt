/*
 * Gives a ViewGroup a rounded, bordered rectangle background with a ripple. A GradientDrawable
 * supplies the fill, corners and stroke, and UiViewUtils.createRippleDrawable wraps it using the
 * same corner radii.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.zomato.ui.lib.utils.UiViewUtils

object RoundedBackgroundUtils {

    /**
     * Callable from Java as a static method.
     */
    @JvmStatic
    fun applyRoundedBackground(
        view: ViewGroup,
        backgroundColor: Int,
        cornerRadius: Float,
        strokeColor: Int,
        rippleColor: Int
    ) {
        val radius = cornerRadius
        // GradientDrawable takes an x and y radius per corner, so eight values are needed. For
        // example, cornerRadius 16f rounds all four corners by 16.
        val cornerRadii = floatArrayOf(
            radius, radius, radius, radius, radius, radius, radius, radius
        )
        val mutableGradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            this.cornerRadii = cornerRadii
            // The stroke width is a fixed 12 pixels, not scaled by screen density.
            setStroke(12, strokeColor)
        }
        val rippleDrawable = UiViewUtils.createRippleDrawable(
            rippleColor,
            mutableGradientDrawable,
            cornerRadii,
            cornerRadii
        )

        // Replaces any background the view already had.
        view.background = rippleDrawable
    }
}
