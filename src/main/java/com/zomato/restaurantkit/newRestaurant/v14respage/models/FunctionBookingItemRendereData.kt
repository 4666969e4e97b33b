/*
 * Holds a FunctionBookingData as a UniversalRvData item; because the property is a var, it can be
 * swapped.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FunctionBookingItemRendereData(var restaurantBasicInfoData: FunctionBookingData) : UniversalRvData
