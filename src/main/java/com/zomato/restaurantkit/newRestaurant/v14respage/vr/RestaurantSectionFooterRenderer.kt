/*
 * Registers a footer row for RestaurantSectionFooterRendererData. createViewHolder builds a
 * SectionFooterViewHolder from the parent's context and the shared interaction listener, then
 * wraps it in BaseTypedViewRenderer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionFooterRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.SectionFooterViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewTypeRenderer

class RestaurantSectionFooterRenderer(private val interaction: RestaurantInteractionListener) :
    BaseViewTypeRenderer<RestaurantSectionFooterRendererData>(
        RestaurantSectionFooterRendererData::class.java,
        1
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SectionFooterViewHolder(parent.context, interaction = interaction)
        // The same SectionFooterViewHolder object is passed in both constructor slots of the
        // wrapper.
        return BaseTypedViewRenderer(view, view)
    }
}
