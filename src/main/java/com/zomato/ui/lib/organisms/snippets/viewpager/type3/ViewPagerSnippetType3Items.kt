/*
 * Pager adapter for type 3 snippets: BaseViewPagerAdapter holds the page data, and createItemView
 * builds each ViewPagerSnippetType3ItemView with the interaction given to this adapter.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ViewPagerSnippetType3Items(
    items: List<ViewPagerSnippetType3ItemData>,
    private val interaction: ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction?
) : BaseViewPagerAdapter<ViewPagerSnippetType3ItemData, ViewPagerSnippetType3ItemView>(items) {

    override fun createItemView(context: Context): ViewPagerSnippetType3ItemView {
        return ViewPagerSnippetType3ItemView(context, interaction = interaction)
    }
}
