/*
 * Creates holders for TicketSnippetType2Data items. Each ZTicketSnippetType2 view is built with
 * the interaction listener and given a width from its own items-per-screen dimen and viewWidth,
 * then wrapped in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.ZTicketSnippetType2

/**
 * As in the type 1 ticket renderer, interaction comes before viewType, and viewType defaults to 1.
 */
class ZTicketSnippetType2VR(
        val interaction: ZTicketSnippetType2.TicketSnippetInteraction? = null,
        viewType: Int = 1
) : BaseIndexedViewRenderer<TicketSnippetType2Data>(TicketSnippetType2Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener is fixed when the view is constructed, and every ticket view from this
        // renderer shares the same one.
        val view = ZTicketSnippetType2(parent.context, interaction = interaction)
        // This sizes the item like the type 1 ticket renderer, but reads its own items_per_screen
        // dimen.
        com.zomato.ui.atomiclib.utils.ViewUtils.setWidthForItemsPerScreen(view, R.dimen.items_per_screen_ticket_snippet_type_2, viewWidth)
        return BaseTypedViewRenderer(view, view)
    }
}
