/*
 * Adapter that builds each view pager page as a ZViewPagerType6Combined view, with the base
 * adapter holding the list of combined item data.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter

class ViewPagerType6Adapter(items: List<ViewPagerSnippetType6CombinedItemData>) : BaseViewPagerAdapter<ViewPagerSnippetType6CombinedItemData, ZViewPagerType6Combined>(items) {

    override fun createItemView(context: Context) = ZViewPagerType6Combined(context = context)
}
