/*
 * Registers DineCheckoutPayOptHeaderView as the RecyclerView view for
 * ZDineCheckoutPayOptHeaderData items, passing the renderer's interaction to every view it builds.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class DineCheckoutPayOptHeaderVR(val interaction: DineCheckoutPayOptHeaderView.Interaction? = null) :
    BaseViewRenderer<ZDineCheckoutPayOptHeaderData>(ZDineCheckoutPayOptHeaderData::class.java) {
    /**
     * Each call makes a new view, and all of them share this renderer's single interaction. When
     * that interaction is null, clicks inside the views are dropped.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZDineCheckoutPayOptHeaderData>(
            DineCheckoutPayOptHeaderView(
                parent.context,
                interaction = interaction
            )
        )
    }
}
