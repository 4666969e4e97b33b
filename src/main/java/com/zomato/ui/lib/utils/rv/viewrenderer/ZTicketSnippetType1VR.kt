/*
 * Creates holders for TicketSnippetType1Data items. Each TicketSnippetType1View gets the
 * interaction listener and a width set from an items-per-screen dimen and the base class's
 * viewWidth, then is wrapped in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1View

/**
 * The parameters come in the order interaction then viewType, the reverse of the header renderers,
 * so positional calls must follow this order.
 */
class ZTicketSnippetType1VR(
        val interaction: TicketSnippetType1View.TicketSnippetType1Interaction? = null,
        viewType : Int = 1
) : BaseIndexedViewRenderer<TicketSnippetType1Data>(TicketSnippetType1Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The width is applied after construction and before wrapping, so the holder starts with
        // the per-screen width.
        val view = TicketSnippetType1View(parent.context, interaction = interaction)
        // The width comes from the items_per_screen dimen together with viewWidth from the base
        // class.
        ViewUtils.setWidthForItemsPerScreen(view, R.dimen.items_per_screen_ticket_snippet_type_1, viewWidth)
        return BaseTypedViewRenderer(view, view)
    }
}
