package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders the restaurant page header, RestaurantHeaderData (title, subtitle; no other renderer
 * renders it). Worked out: RestaurantActivity builds it with a null interaction. Guess: the plain
 * title/subtitle row; the header carries no click action.
 */
class RestaurantHeaderViewRenderer(private val interaction: Any? = null) :
    ViewRenderer<RestaurantHeaderData, PlainTextSnippetHolder>(RestaurantHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: RestaurantHeaderData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, null, interaction)
    }
}
