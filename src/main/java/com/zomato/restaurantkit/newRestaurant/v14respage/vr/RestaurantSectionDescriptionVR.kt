/*
 * Renders a plain section description. createViewHolder inflates item_res_description_snippet into
 * a RestaurantSectionDescriptionVH that has no listener. bindView copies the item's title and text
 * into the holder's two text views.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionDescriptionData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantSectionDescriptionVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class RestaurantSectionDescriptionVR :
    ViewRenderer<RestaurantSectionDescriptionData, RestaurantSectionDescriptionVH>(
        RestaurantSectionDescriptionData::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): RestaurantSectionDescriptionVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_description_snippet, parent, false)
        return RestaurantSectionDescriptionVH(view)
    }

    override fun bindView(
        currentItem: RestaurantSectionDescriptionData,
        holder: RestaurantSectionDescriptionVH?
    ) {
        super.bindView(currentItem, holder)
        holder?.run {
            // Both views are assigned on every bind, so a recycled holder shows only the current
            // item's values.
            titleView.text = currentItem.title
            textView.text = currentItem.text
        }
    }
}
