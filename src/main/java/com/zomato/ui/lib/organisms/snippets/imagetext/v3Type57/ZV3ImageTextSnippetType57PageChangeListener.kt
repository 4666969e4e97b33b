/*
 * Copies each page the ViewPager selects into the adapter's currentPosition; nothing happens while
 * viewPagerAdapter is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import androidx.viewpager.widget.ViewPager

class ZV3ImageTextSnippetType57PageChangeListener(private val view: ZV3ImageTextSnippetType57) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        view.viewPagerAdapter?.currentPosition = position
    }
}
