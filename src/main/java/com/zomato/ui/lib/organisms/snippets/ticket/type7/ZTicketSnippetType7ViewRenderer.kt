/*
 * Ties the type-7 ticket snippet into the RecyclerView renderer setup. Each holder gets a
 * ZTicketSnippetType7 view that receives the optional click listener as its interaction.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZTicketSnippetType7ViewRenderer(
    val clickListener: OnTicketSnippetType7ClickListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<ZTicketSnippetType7Data>(
    ZTicketSnippetType7Data::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZTicketSnippetType7(parent.context, interaction = clickListener)
        // The same view is passed as both arguments to BaseTypedViewRenderer.
        return BaseTypedViewRenderer(view, view)
    }
}
