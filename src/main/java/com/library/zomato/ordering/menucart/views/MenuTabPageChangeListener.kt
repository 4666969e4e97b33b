/*
 * Pager listener that, when a page is selected, submits that tab's id as a search through the menu
 * fragment's view model. Scroll callbacks are ignored.
 */
package com.library.zomato.ordering.menucart.views

import androidx.viewpager.widget.ViewPager
import com.library.zomato.ordering.data.ZMenuTab

class MenuTabPageChangeListener(
    val fragment: MenuFragment,
    val menuTabList: ArrayList<ZMenuTab>
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // A position of -1, or one past the end of the list, is skipped. For example, selecting
        // page 3 with three tabs does nothing.
        if (position != -1 && position < menuTabList.size) {
            fragment.viewModel?.onSearchSubmitted(menuTabList[position].id)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
