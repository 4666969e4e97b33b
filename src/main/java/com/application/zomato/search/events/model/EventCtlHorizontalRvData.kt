/*
 * Wraps the ctl cards into one horizontal list row, passing the selected position to
 * HorizontalRvData, with a fixed id and no top or bottom spacing.
 */
package com.application.zomato.search.events.model

import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.recyclerview.DataIdentifiable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider

class EventCtlHorizontalRvData(items: List<HorizontalRvListItemData>?, selectedItem: Int) :
    HorizontalRvData<HorizontalRvListItemData>(items, selectedItem), DataIdentifiable,
    SpacingProvider {

    /**
     * The id and the content are the same constant, so the row keeps one identity whatever items
     * it holds.
     */
    override fun getDataId() = CTL_ID

    override val content get() = CTL_ID

    companion object {
        const val CTL_ID = "CTL_RV"
    }

    // -2147483647 leaves the side spacing unspecified
    override fun getLeftSpacing(): Int =
        -2147483647
    override fun getRightSpacing(): Int =
        -2147483647
    override fun getTopSpacing(): Int =
        0
    override fun getBottomSpacing(): Int =
        0
}
