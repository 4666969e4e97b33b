/*
 * Section item holding a list of items under the data key; Gson needs the full parameterized Type
 * to know the element class.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.IReviewSectionItem

class ReviewSectionMultipleItemData<TYPE: IReviewSectionItem> : BaseReviewSectionItemData() {
    @SerializedName("data") @Expose private var items: List<TYPE>? = null

    fun getItems(): List<TYPE>? = items
}
