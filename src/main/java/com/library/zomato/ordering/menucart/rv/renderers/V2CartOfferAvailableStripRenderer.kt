/*
 * Shows V2CartOfferAvailableStripData rows through a CartOfferStripView built in code rather than
 * inflated from a layout. The interaction is passed to the view once, when the view is created.
 * Each bind just passes the data to the holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.data.V2CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripView
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class V2CartOfferAvailableStripRenderer(var interaction: CartOfferStripViewHolder.Interaction) : BaseViewRenderer<V2CartOfferAvailableStripData>(V2CartOfferAvailableStripData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<V2CartOfferAvailableStripData, CartOfferStripView> {
        val layout = CartOfferStripView(parent.context, listener = interaction)
        // The same CartOfferStripView serves both as the item view and as the typed view that
        // receives the bound data.
        return TypedViewHolder(layout, layout)
    }

    override fun bindView(data: V2CartOfferAvailableStripData, holder: BaseTypedViewRenderer<V2CartOfferAvailableStripData>?) {
        super.bindView(data, holder)
        holder?.setData(data)
    }

}
