package com.zomato.ui.lib.organisms.snippets.viewpager2.transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    // Constants to use in transformations
    @JvmField
    val minScale = 0.98f
    @JvmField
    val minAlpha = 0.95f

    override fun transformPage(
        view: View,
        position: Float,
    ) {
        val pageWidth = view.width
        val pageHeight = view.height
        when {
            position < -1 -> // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f

            // Shrinking only takes effect while |position| is under 1 - minScale. At 0.01 the
            // scale is 0.99 and alpha 0.975; at 0.5 the scale clamps to 0.98 and alpha to 0.95.
            position <= 1 -> // [-1,1]
                {
                    // Modify the default slide transition to shrink the page as well
                    val scaleFactor = minScale.coerceAtLeast(1 - kotlin.math.abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    val offset = 2
                    val curve = (scaleFactor - minScale) / (1 - minScale)
                    val newAlpha = minAlpha + curve * (1 - minAlpha)
                    // Pages left of centre shift by horzMargin minus half of vertMargin, and pages
                    // to the right by horzMargin plus half of it.
                    when {
                        position < 0 ->
                            view.translationX = horzMargin - vertMargin / offset
                        else ->
                            view.translationX = horzMargin + vertMargin / offset
                    }
                    // Scale the page down (between minScale and 1)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor

                    // Fade the page relative to its size.
                    view.alpha = newAlpha
                }

            else ->
                // This page is way off-screen to the right.
                view.alpha = 0f
        }
    }
}
