/*
 * Custom view that hosts type 6 view pager pages, where each page is a combined pair of items
 * shown by ZViewPagerType6Combined. createAdapter wraps the given list in a ViewPagerType6Adapter.
 * @JvmOverloads generates the constructor overloads so the view can be built from code or inflated
 * from XML.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

class ZViewPagerSnippetType6Wrapper @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerView<ViewPagerSnippetType6CombinedItemData, ViewPagerSnippetType6CombinedMiddleContainer, ZViewPagerType6Combined, ViewPagerType6Adapter>(ctx, set, defStyleAttr) {

    /**
     * Creates the [BaseViewPagerAdapter] for the type 6 items.
     * */
    override fun createAdapter(data: List<ViewPagerSnippetType6CombinedItemData>): ViewPagerType6Adapter = ViewPagerType6Adapter(data)

    /**
     * No extra setup is done when a page view is ready.
     */
    override fun onItemViewReady(view: View) = Unit
}
