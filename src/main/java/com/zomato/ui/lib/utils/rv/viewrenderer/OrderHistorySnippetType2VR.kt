/*
 * Registers OrderHistorySnippetType2Data with a RecyclerView renderer that inflates an
 * OrderHistorySnippetType2View per holder, passing along an optional OrderHistoryType2Interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View

/**
 * With the default null, views are built without an interaction.
 */
class OrderHistorySnippetType2VR(
    private val snippetConfig: OrderHistorySnippetType2View.OrderHistoryType2Interaction? = null
) : BaseViewRenderer<OrderHistorySnippetType2Data>(OrderHistorySnippetType2Data::class.java) {

    /**
     * Unlike the savings renderer, no layout params are set on the view before wrapping it.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<OrderHistorySnippetType2Data> =
        BaseTypedViewRenderer(
            OrderHistorySnippetType2View(
                parent.context,
                interaction = snippetConfig
            )
        )
}
