/*
 * Maps a list of items onto ViewPager pages: each page is a new view from createItemView, filled
 * with its item, added to the container and returned as the page key, which isViewFromObject
 * compares by equality.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BaseViewPagerAdapter<ITEMDATA: BaseViewPagerItemData, VIEWTYPE: BaseViewPagerItemView<ITEMDATA>>(
    private var items: List<ITEMDATA>
) : PagerAdapter() {

    final override fun getCount(): Int {
        return items.size
    }

    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = createItemView(container.context)
        val item = items.getOrNull(position)
        itemView.setData(item)
        container.addView(itemView)
        return itemView
    }

    abstract fun createItemView(context: Context): VIEWTYPE

    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * POSITION_NONE tells the pager to recreate every page whenever the data set changes.
     */
    final override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
