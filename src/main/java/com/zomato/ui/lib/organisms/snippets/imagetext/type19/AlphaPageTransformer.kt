package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Gives every page the same fixed alpha, whatever its scroll position.
 */
class AlphaPageTransformer(private val alpha: Float) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = alpha
    }
}
