/*
 * Wraps a read-only FoodDeliveryItemData so it can be used as a UniversalRvData item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FoodDeliveryItemRendererData(val foodDeliveryItemData: FoodDeliveryItemData) : UniversalRvData
