package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The filter bar of the menu: the pure veg mark, the quick filters and the search icon.
 * defaultBgColorInt is the colour resource used when colorConfig gives no background.
 */
class MenuFilterSearchData(
    val pureVeg: Boolean,
    val availableFilters: List<FilterObject.FilterItem>? = null,
    val colorConfig: FilterSearchColorConfig? = null,
    var searchIconVisibility: Boolean = true,
    backgroundColorRes: Int = R.color.sushi_white,
    val vegFilterTooltipText: String? = null
) : UniversalRvData, Serializable {
    var defaultBgColorInt: Int = backgroundColorRes
    var isTracked: Boolean = false
}
