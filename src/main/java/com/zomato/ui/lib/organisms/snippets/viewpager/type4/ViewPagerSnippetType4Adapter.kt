/*
 * Supplies the type 4 container with one view per page by plugging the type 4 item view into the
 * shared base adapter.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

/**
 * ViewPagerAdapter for ViewPagerSnippetType4Container
 * */
class ViewPagerSnippetType4Adapter(items: List<ViewPagerSnippetType4ItemData>) :
    BaseViewPagerAdapter<ViewPagerSnippetType4ItemData, ViewPagerSnippetType4ItemView>(items) {

    /**
     * Builds each page from the context alone, so pages use default attributes.
     */
    override fun createItemView(context: Context): ViewPagerSnippetType4ItemView {
        return ViewPagerSnippetType4ItemView(context)
    }

}
