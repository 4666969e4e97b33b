/*
 * Type 3 view pager snippet view. It supplies BaseViewPagerView's createAdapter and
 * onItemViewReady overrides and forwards events to a host interaction. setInteraction should run
 * before createAdapter, because the adapter receives the interaction value current at that moment
 * and is not updated if it changes later.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

class ZViewPagerSnippetType3 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerView<ViewPagerSnippetType3ItemData, ViewPagerSnippetType3Data, ViewPagerSnippetType3ItemView, ViewPagerSnippetType3Items>(ctx, attrs, defStyleAttr) {

    private var interaction: ViewPagerSnippetType3Interaction? = null

    override fun createAdapter(items: List<ViewPagerSnippetType3ItemData>): ViewPagerSnippetType3Items {
        return ViewPagerSnippetType3Items(items, interaction)
    }

    interface ViewPagerSnippetType3Interaction {
        fun onViewPagerSnippetType3BannerDismissClick()
        fun onViewPageSnippetType3ButtonClick(actionItemData: ActionItemData?)
    }

    /**
     * When onItemViewReady is called, the host's onViewPagerSnippetType3BannerDismissClick
     * callback is invoked. Nothing happens while no interaction is set.
     */
    override fun onItemViewReady(view: View) {
        interaction?.onViewPagerSnippetType3BannerDismissClick()
    }

    fun setInteraction(interactionImpl: ViewPagerSnippetType3Interaction) {
        interaction = interactionImpl
    }
}
