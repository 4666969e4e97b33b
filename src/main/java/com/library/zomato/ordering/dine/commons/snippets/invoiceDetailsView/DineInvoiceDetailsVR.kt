/*
 * Builds the RecyclerView view holder for ZDineInvoiceDetailsData rows. Each holder wraps a new
 * DineInvoiceDetailsView that receives this renderer's interaction, so button clicks from every
 * row reach one listener.
 */
package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TabItemsHolder

class DineInvoiceDetailsVR(
    val interaction: DineInvoiceDetailsView.DineInvoiceInteraction? = null
) : TabItemsHolder<ZDineInvoiceDetailsData>(ZDineInvoiceDetailsData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DineInvoiceDetailsView(parent.context, interaction = interaction).apply {
            // Full row width, height from content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.let {
            // The same view is passed as both constructor arguments.
            BaseTypedViewRenderer(it, it)
        }
    }
}
