package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row item of an event on the restaurant page: the margins come from layoutConfigData and the
 * event's texts, image and tags from restaurantEventItemData, which may be null.
 */
class RestaurantEventItemRendererData(
    val restaurantEventItemData: RestaurantEventItemData?,
    val actionData: ActionItemData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
