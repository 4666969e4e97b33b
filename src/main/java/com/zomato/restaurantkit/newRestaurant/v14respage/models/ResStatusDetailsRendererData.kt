package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Status card of a restaurant: title, subtitle and background image from restaurantBasicInfoData,
 * which may be null.
 */
class ResStatusDetailsRendererData(val restaurantBasicInfoData: RestaurantBasicInfoData?) : UniversalRvData {

    class RestaurantBasicInfoData(
        val title: TextData? = null,
        val subtitle: TextData? = null,
        val backgroundImage: ImageData? = null
    ) : Serializable
}
