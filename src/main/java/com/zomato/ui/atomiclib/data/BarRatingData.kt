/*
 * Adds container background and border colours to the fields inherited from RatingData; both are
 * var fields outside any constructor and start as null.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BarRatingData: RatingData() {
    @SerializedName("container_bg_color")
    @Expose
    var containerBackgroundColor: ColorData? = null

    @SerializedName("container_border_color")
    @Expose
    var containerBorderColor: ColorData? = null
}
