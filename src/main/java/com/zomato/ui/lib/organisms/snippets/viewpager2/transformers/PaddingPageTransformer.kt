package com.zomato.ui.lib.organisms.snippets.viewpager2.transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils

/**
 * Sides left null get zero padding; the others are dp values turned into pixels against each page
 * as it is transformed.
 */
class PaddingPageTransformer(
    @JvmField val left: Int? = null,
    @JvmField val top: Int? = null,
    @JvmField val right: Int? = null,
    @JvmField val bottom: Int? = null,
) : ViewPager2.PageTransformer {
    /**
     * One value, possibly null, sets all four sides.
     */
    constructor(padding: Int? = null) : this(padding, padding, padding, padding)

    override fun transformPage(page: View, position: Float) {
        val pL = left?.let { PopupUtils.viewDpToPx(page, "page.context", it) } ?: 0
        val pT = top?.let { PopupUtils.viewDpToPx(page, "page.context", it) } ?: 0
        val pR = right?.let { PopupUtils.viewDpToPx(page, "page.context", it) } ?: 0
        val pB = bottom?.let { PopupUtils.viewDpToPx(page, "page.context", it) } ?: 0
        page.setPadding(pL, pT, pR, pB)
    }
}
