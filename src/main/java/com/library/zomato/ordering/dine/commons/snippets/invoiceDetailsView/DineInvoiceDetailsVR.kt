package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TabItemsHolder

/**
 * Renders ZDineInvoiceDetailsData rows, passing the optional interaction to every created view so
 * button taps can be forwarded.
 */
class DineInvoiceDetailsVR(
    val interaction: DineInvoiceDetailsView.DineInvoiceInteraction? = null
) : TabItemsHolder<ZDineInvoiceDetailsData>(ZDineInvoiceDetailsData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DineInvoiceDetailsView(parent.context, interaction = interaction).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full row width, height from content.
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }.let {
            // The same view is passed twice, as item view and as data holder.
            BaseTypedViewRenderer(it, it)
        }
    }
}
