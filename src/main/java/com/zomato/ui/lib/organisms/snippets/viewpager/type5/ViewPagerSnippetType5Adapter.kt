/*
 * Adapter for the type-5 view pager: it hands the item list to the base adapter and supplies the
 * item view the base asks for.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ViewPagerSnippetType5Adapter(items: List<ViewPagerSnippetType5ItemData>) : BaseViewPagerAdapter<ViewPagerSnippetType5ItemData, ViewPagerSnippetType5ItemView>(items) {
    /**
     * Returns a new, unbound view on every call.
     */
    override fun createItemView(context: Context): ViewPagerSnippetType5ItemView {
        return ViewPagerSnippetType5ItemView(context)
    }
}
