/*
 * A function object that, on each call, builds a new IZFloatingListenerImpl from the
 * ZFloatingBarData given at construction.
 */
package com.application.zomato.newRestaurant.widgets.floating

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData

internal class FloatingListenerImplProvider(private val zFloatingBarData: ZFloatingBarData) : () -> IZFloatingListenerImpl {
    override fun invoke(): IZFloatingListenerImpl {
        return IZFloatingListenerImpl(zFloatingBarData)
    }
}
