package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Row of a restaurant post: its title, date and tags, from restaurantPostItemData, which may be null.
 */
class RestaurantPostItemRendererData(val restaurantPostItemData: RestaurantPostItemData?) : UniversalRvData {

    class RestaurantPostItemData(
        val title: TextData? = null,
        val date: TextData? = null,
        val tags: List<TagData>? = null
    ) : Serializable
}
