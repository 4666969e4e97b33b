/*
 * Extends TagData with star colours and a numeric rating from JSON, plus a display flag that is
 * set only in code.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RatingData : TagData() {
    @SerializedName("default_color") @Expose var defaultColor: ColorData? = null
    /**
     * Both the starColor and star_color keys map to this field.
     */
    @SerializedName(value = "starColor", alternate = ["star_color"]) @Expose var starColor: ColorData? = null
    @SerializedName("star_unfilled_color") @Expose var starUnfilledColor: ColorData? = null
    @SerializedName("value") @Expose var value: Double? = null
    var shouldShowRatingText: Boolean = false
}
