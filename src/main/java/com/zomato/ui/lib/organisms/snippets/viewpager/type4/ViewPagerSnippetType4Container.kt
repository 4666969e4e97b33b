/*
 * Holds a pager of type 4 items. It creates its adapter from the item list and reports to an
 * optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

/**
 * Organism class : Type 4
 * Accepts data in format of list of ViewPagerSnippetType4ItemData
 * */
class ViewPagerSnippetType4Container @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseViewPagerView<ViewPagerSnippetType4ItemData, ViewPagerSnippetType4Data, ViewPagerSnippetType4ItemView, ViewPagerSnippetType4Adapter>(ctx, attrs, defStyle) {

    /**
     * Stays null until setInteraction is called; the callbacks below do nothing until then.
     */
    private var interaction: Interaction? = null

    override fun createAdapter(data: List<ViewPagerSnippetType4ItemData>): ViewPagerSnippetType4Adapter {
        return ViewPagerSnippetType4Adapter(data)
    }

    /**
     * Called by the base view for each ready item view. Every call fires the listener's
     * banner-dismiss method.
     */
    override fun onItemViewReady(view: View) {
        interaction?.onViewPagerSnippetType4BannerDismissClick()
    }

    fun setInteraction(interactionImpl: Interaction) {
        interaction = interactionImpl
    }

    interface Interaction {
        fun onViewPagerSnippetType4BannerDismissClick()
    }
}
