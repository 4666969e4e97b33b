/*
 * Wraps a ResDiningDetailsData so it can sit in a list as UniversalRvData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ResDiningDetailRendererData(val restaurantDiningDetailsData: ResDiningDetailsData): UniversalRvData
