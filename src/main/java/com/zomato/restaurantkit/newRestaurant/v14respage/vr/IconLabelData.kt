/*
 * Wraps an IconLabelListData with a layout config so a list can hold it as a UniversalRvData row;
 * RestaurantHighlightInfoVR renders rows of this type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelListData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class IconLabelData(
    val iconLabelListData: IconLabelListData,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
