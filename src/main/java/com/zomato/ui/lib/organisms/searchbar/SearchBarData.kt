/*
 * Holds what one search bar row in a recycler list shows: hint text, margins, an optional color
 * and a background color.
 */
package com.zomato.ui.lib.organisms.searchbar

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Margins default to the spacing_between_3dp dimension on all four sides; bgColor is mutable
 * because it overrides the BackgroundColorHolder property.
 */
class SearchBarData(
    val hint: String,
    val marginLayoutConfigData: LayoutConfigData? = LayoutConfigData(
        R.dimen.spacing_between_3dp,
        R.dimen.spacing_between_3dp,
        R.dimen.spacing_between_3dp,
        R.dimen.spacing_between_3dp
    ),
    val colorData: ColorData? = null,
    override var bgColor: ColorData? = null
) : UniversalRvData, BackgroundColorHolder
