/*
 * A listener type built from optional ZFloatingBarData, which defaults to null.
 */
package com.application.zomato.newRestaurant.widgets.floating

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData

internal class IZFloatingListenerImpl(zFloatingBarData: ZFloatingBarData? = null)
