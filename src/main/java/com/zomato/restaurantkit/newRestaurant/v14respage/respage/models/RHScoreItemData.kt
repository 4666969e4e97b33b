/*
 * A score and its caption, both kept as strings, that sit in a review section as
 * IReviewSectionItem entries; absent keys stay null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.IReviewSectionItem

data class RHScoreItemData (
    @SerializedName("score") @Expose val score:String? = null,
    @SerializedName("text") @Expose val text:String? = null,
): IReviewSectionItem
