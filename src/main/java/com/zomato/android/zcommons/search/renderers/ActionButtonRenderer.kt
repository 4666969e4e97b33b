/*
 * Renders AutoSuggestActionButtonCard items in a list. The renderer is registered for that data
 * class, and each view holder it creates wraps a new AutoSuggestActionButtonCardView wired to the
 * shared action listener, which may be null.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup
import com.zomato.android.zcommons.search.data.AutoSuggestActionButtonCard
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionButtonCardView
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultTypedViewRenderer

class ActionButtonRenderer(val actionButtonHandler: AutoSuggestActionListener?) :
    DefaultTypedViewRenderer<AutoSuggestActionButtonCard, DataHolderViewHolder<AutoSuggestActionButtonCard, AutoSuggestActionButtonCardView>>(
        AutoSuggestActionButtonCard::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): DataHolderViewHolder<AutoSuggestActionButtonCard, AutoSuggestActionButtonCardView> {
        // Each call builds a new card view, and every card gets the one listener from the
        // constructor. The same card instance is passed twice to the holder.
        val cardView = AutoSuggestActionButtonCardView(parent.context, interaction = actionButtonHandler)
        return DataHolderViewHolder<AutoSuggestActionButtonCard, AutoSuggestActionButtonCardView>(
            cardView, cardView
        )
    }
}
