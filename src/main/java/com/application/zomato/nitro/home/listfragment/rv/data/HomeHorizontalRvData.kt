/*
 * Wraps a list of horizontal-row items so the row can be placed in a RecyclerItemData list. Its
 * content is always empty, and its id is built from hashCode, so id equality follows whatever
 * hashCode HorizontalRvData provides.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData

class HomeHorizontalRvData<ITEM : HorizontalRvListItemData>(
    renderedItems: List<ITEM>,
    recyclerViewOrientation: Int
) : HorizontalRvData<ITEM>(renderedItems, recyclerViewOrientation),
    RecyclerItemData {

    override val content: String
        get() {
        return ""
    }

    override val id: String
        get() {
        return hashCode().toString()
    }
}
