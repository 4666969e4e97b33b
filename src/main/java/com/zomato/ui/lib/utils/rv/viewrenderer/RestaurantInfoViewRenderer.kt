package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantBasicInfoRendererData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders the restaurant's basic info row, RestaurantBasicInfoRendererData (no other renderer
 * renders it). Worked out: RestaurantActivity builds it with its snippet view model. Guess: the plain
 * row; RestaurantInfoData carries no fields, so the row has nothing to show.
 */
class RestaurantInfoViewRenderer(private val interaction: Any? = null) :
    ViewRenderer<RestaurantBasicInfoRendererData, PlainTextSnippetHolder>(RestaurantBasicInfoRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: RestaurantBasicInfoRendererData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(null, null, null, interaction)
    }
}
