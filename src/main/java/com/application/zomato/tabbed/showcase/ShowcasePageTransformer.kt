/*
 * Shifts and vertically shrinks pager pages according to their distance from the centre page.
 */
package com.application.zomato.tabbed.showcase

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ShowcasePageTransformer(private val horizontalMargin : Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = horizontalMargin * -position
        // Position 1 gives scaleY 0.75 and position 0.5 gives 0.875.
        page.scaleY = 1 - 0.25F * abs(position)
    }
}
