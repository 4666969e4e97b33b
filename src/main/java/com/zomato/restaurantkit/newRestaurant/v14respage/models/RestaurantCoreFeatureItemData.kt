package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One core feature of the restaurant in the features carousel; a tap opens deepLink.
 */
data class RestaurantCoreFeatureItemData @JvmOverloads constructor(
    val title: String?,
    val subtitle: String?,
    val imageUri: ImageData?,
    val type: String?,
    val shouldAddBackground: Boolean? = null,
    var isSelected: Boolean = false,
    val deepLink: String? = null
) : UniversalRvData
