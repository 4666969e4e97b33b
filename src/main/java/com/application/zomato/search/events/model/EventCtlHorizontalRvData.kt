package com.application.zomato.search.events.model

import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.recyclerview.DataIdentifiable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider

class EventCtlHorizontalRvData(items: List<HorizontalRvListItemData>?, selectedItem: Int) :
    HorizontalRvData<HorizontalRvListItemData>(items, selectedItem), DataIdentifiable,
    SpacingProvider {

    /**
     * Every instance returns the same id and content, so these rows cannot be told apart by either
     * value.
     */
    override fun getDataId() = CTL_ID

    override fun getContent() = CTL_ID

    companion object {
        const val CTL_ID = "CTL_RV"
    }

    // -2147483647 leaves the side spacing unspecified
    override val leftSpacing: Int
        get() = -2147483647
    override val rightSpacing: Int
        get() = -2147483647
    /**
     * No vertical spacing around the horizontal row.
     */
    override val topSpacing: Int
        get() = 0
    override val bottomSpacing: Int
        get() = 0
}
