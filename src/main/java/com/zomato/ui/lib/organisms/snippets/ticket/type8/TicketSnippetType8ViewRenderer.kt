/*
 * Creates recycler view holders for TicketSnippetType8Data. Each holder wraps a new
 * TicketSnippetType8View that shares the renderer's interaction callback, and the view's width is
 * set before the holder is returned.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type8

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Every view this renderer creates receives the same interaction instance. viewType defaults to 1
 * and goes to the base renderer together with the data class.
 */
class TicketSnippetType8ViewRenderer(
    val interaction: TicketSnippetType8View.TicketSnippetType8Interaction,
    viewType: Int = 1
) : BaseViewRenderer<TicketSnippetType8Data>(TicketSnippetType8Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val ticketSnippetType8View = TicketSnippetType8View(context, null, 0, 0, interaction)
        // Sizes the snippet so the configured number of items fits in the available width
        ViewUtils.setWidthForItemsPerScreen(
            ticketSnippetType8View,
            R.dimen.items_per_screen_ticket_snippet_type_8,
            getViewWidth(),
            0,
            124
        )
        // The same view instance fills both arguments of the holder.
        return BaseTypedViewRenderer(ticketSnippetType8View, ticketSnippetType8View)
    }
}
