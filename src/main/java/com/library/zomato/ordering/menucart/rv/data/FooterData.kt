/*
 * Declares a data holder for a recycler-view footer row, holding its background color, optional
 * height and optional top separator color.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The background defaults to ColorData("white", "050") unless the caller passes another value;
 * passing null leaves it uncolored. All three fields are var, so they can change after
 * construction.
 */
class FooterData(
    override var bgColor: ColorData? = ColorData(
        "white",
        "050"
    ),

    var height: Int? = null,

    var topSeparatorColor: ColorData? = null

) : UniversalRvData, BackgroundColorHolder
