package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import androidx.viewpager.widget.ViewPager

class ZV3ImageTextType33PageChangeListener(val snippetType: ZV3ImageTextSnippetType33) : ViewPager.SimpleOnPageChangeListener() {

    // Stores the page index reported by the pager on the carousel adapter.
    override fun onPageSelected(position: Int) {
        // A null adapter leaves the page change unrecorded.
        snippetType.viewPagerAdapter?.currentPosition = position
    }
}
