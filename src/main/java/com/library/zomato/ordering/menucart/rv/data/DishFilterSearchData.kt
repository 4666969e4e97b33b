package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The filter bar shown above dish search results.
 */
class DishFilterSearchData(
    val pureVeg: Boolean,
    val availableFilters: List<FilterObject.FilterItem>? = null,
    val colorConfig: FilterSearchColorConfig? = null,
    val searchIconVisibility: Boolean = true
) : UniversalRvData, Serializable
