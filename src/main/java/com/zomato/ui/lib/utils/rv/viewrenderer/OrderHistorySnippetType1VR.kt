/*
 * Connects ZOrderHistorySnippetType1Data items to a RecyclerView renderer that gives each row an
 * OrderHistorySnippetType1 view, built with an optional interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data

/**
 * snippetConfig may be null, and then each snippet gets a null interaction.
 */
class OrderHistorySnippetType1VR(
    private val snippetConfig: OrderHistorySnippetType1.Interaction? = null
) : BaseViewRenderer<ZOrderHistorySnippetType1Data>(ZOrderHistorySnippetType1Data::class.java) {

    /**
     * Makes a new snippet from the parent's context for every holder; all of them share the one
     * snippetConfig.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZOrderHistorySnippetType1Data> =
        BaseTypedViewRenderer(OrderHistorySnippetType1(parent.context, interaction = snippetConfig))
}
