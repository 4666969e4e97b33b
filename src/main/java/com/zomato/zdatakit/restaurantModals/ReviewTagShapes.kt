/*
 * Tag shapes; Gson maps each constant to the same string held in its value.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName

enum class ReviewTagShapes(val value: String) {
    @SerializedName("pill")
    PILL("pill"),

    @SerializedName("rect_rounded_corner")
    RECT_ROUNDED_CORNER("rect_rounded_corner")
}
