/*
 * Keeps the parent fragment's current page and backward-paging flag in step with ViewPager2
 * selection, and tells the newly selected page it is visible.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager2.widget.ViewPager2

import com.zomato.ui.atomiclib.utils.ListUtils2

class StoryParentPageCallback(private val pager: ZStoryParentFragmentWithViewPager) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The comparison runs before currentPage is overwritten. For example, moving from 3 to 2
        // sets the flag to true.
        pager.isPagingBackward = position < pager.currentPage
        pager.currentPage = position
        (ListUtils2.getItemAt(position, pager.pagerItems) as? StoryVisibleCallback)?.onStoryPageVisible()
    }
}
