package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.android.mvvm.data.DataListHolder

/**
 * A row that holds a horizontal list of items; dataType is the row's view type.
 */
open class HorizontalRvData<ITEM : RecyclerItemData>(
    list: List<ITEM>?,
    dataType: Int
) : DataListHolder<ITEM>(list, dataType)
