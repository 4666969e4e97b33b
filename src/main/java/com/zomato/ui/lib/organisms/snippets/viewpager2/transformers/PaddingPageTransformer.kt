/*
 * Applies the same padding to every ViewPager2 page whenever the pager transforms it, converting
 * each set side through ViewUtils.dimenToPixels and ignoring the scroll position.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.utils.ViewUtils

class PaddingPageTransformer(
    @JvmField val left: Int? = null,
    @JvmField val top: Int? = null,
    @JvmField val right: Int? = null,
    @JvmField val bottom: Int? = null,
) : ViewPager2.PageTransformer {
    /**
     * One value is passed to all four sides, so a null argument leaves every side at zero.
     */
    constructor(padding: Int? = null) : this(padding, padding, padding, padding)

    override fun transformPage(page: View, position: Float) {
        // A null side becomes 0 pixels and replaces any padding the page already had.
        val pL = left?.let { ViewUtils.dimenToPixels(it, page.context) } ?: 0
        val pT = top?.let { ViewUtils.dimenToPixels(it, page.context) } ?: 0
        val pR = right?.let { ViewUtils.dimenToPixels(it, page.context) } ?: 0
        val pB = bottom?.let { ViewUtils.dimenToPixels(it, page.context) } ?: 0
        page.setPadding(pL, pT, pR, pB)
    }
}
