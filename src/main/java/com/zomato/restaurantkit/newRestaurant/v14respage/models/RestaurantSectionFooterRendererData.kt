/*
 * Wraps a section footer and its section type string as a recycler item. It carries a mutable
 * background colour through BackgroundColorHolder, which is null by default. Its layout config is
 * a fresh default LayoutConfigData unless the caller passes one.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RestaurantSectionFooterRendererData(
    val sectionType: String?,
    val restaurantSectionFooterData: RestaurantSectionFooter?,
    override var bgColor: ColorData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData, BackgroundColorHolder {
    companion object {
        /**
         * Built once in the companion object from the fixed code and colour values below, so every
         * reader gets the same IconData instance.
         */
        val DEFAULT_SUFFIX_ICON = IconData(
            _code = "e875",
            color = ColorData("red", "400", null, null)
        )
    }
}
