/*
 * Supplies RecyclerView view holders for TicketSnippetType6Data items: each holder wraps a new
 * ZTicketSnippetType6 that receives the renderer's shared listener and is sized from a dimension
 * resource giving how many items fit per screen.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * viewCount defaults to 1 and is passed to BaseViewRenderer together with the data class this
 * renderer handles.
 */
class TicketSnippetType6Renderer(
    val interaction: ZTicketSnippetType6.ZTicketSnippetType6Listener,
    viewCount: Int = 1
) : BaseViewRenderer<TicketSnippetType6Data>(TicketSnippetType6Data::class.java, viewCount) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        // Every snippet this renderer creates gets the same interaction listener instance.
        val ticketSnippetType6 = ZTicketSnippetType6(ctx, listener = interaction)
        // Sizes the snippet so the configured number of items fits in the available width
        ticketSnippetType6.setItemsPerScreenWidth(R.dimen.items_per_screen_ticket_snippet_type_6, viewWidth)
        // The same snippet instance is passed as both constructor arguments of the holder.
        return BaseTypedViewRenderer(ticketSnippetType6, ticketSnippetType6)
    }
}
