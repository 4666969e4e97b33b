/*
 * Renders PromoTicketViewData items with a span count that defaults to 1. Each holder wraps a new
 * PromoTicketView built in code, with no inflated layout, and given the renderer's interaction.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.PromoTicketViewData
import com.library.zomato.ordering.menucart.rv.viewholders.PromoTicketView
import com.library.zomato.ordering.menucart.rv.viewholders.PromoTicketView.PromoTicketInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SpanViewRenderer

class PromoTicketRenderer(
    private val interaction: PromoTicketInteraction,
    spanCount: Int = 1
) : SpanViewRenderer<PromoTicketViewData>(
    PromoTicketViewData::class.java,
    spanCount
) {

    /**
     * The same PromoTicketView instance is passed as both arguments to BaseTypedViewRenderer.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PromoTicketView(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
