/*
 * Open section item holding one item from the data key; its setter is private, so only Gson's
 * reflective writes fill it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.IReviewSectionItem

open class ReviewSectionSingleItemData<TYPE: IReviewSectionItem> : BaseReviewSectionItemData() {
    @SerializedName("data") @Expose var item: TYPE? = null
        private set
}
