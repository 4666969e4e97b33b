/*
 * Builds footer rows that scroll with the auto-suggest list; the typed base renderer picks them by
 * AutoSuggestFooterData.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestFooterView
import com.zomato.android.zcommons.search.viewholders.AutoSuggestItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultTypedViewRenderer

/**
 * Renders the auto-suggest footer when it scrolls with the list (not stuck to the keyboard).
 */
class AutoSuggestFooterRenderer(private val interaction: AutoSuggestItemViewHolder.Interaction?) :
    DefaultTypedViewRenderer<AutoSuggestFooterData, AutoSuggestItemViewHolder>(AutoSuggestFooterData::class.java) {

    /**
     * The holder's init wires the view's button to interaction; when interaction is null, taps
     * reach no one.
     */
    override fun createViewHolder(parent: ViewGroup): AutoSuggestItemViewHolder {
        return AutoSuggestItemViewHolder(AutoSuggestFooterView(parent.context), interaction)
    }
}
