/*
 * Adds an internal title to a RestaurantSectionMultipleItemData whose items are nullable
 * DeepLinkButtonData, so only this module can read it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

class DeepLinkButtonListData : RestaurantSectionMultipleItemData<DeepLinkButtonData?>() {

    @Expose
    @SerializedName("title")
    internal var title: TextData? = null
}
