/*
 * Gson maps the two presentation styles by their @SerializedName strings, not by the constant
 * names.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RecommendedPresentationMode {
    @Expose
    @SerializedName("individual_rail")
    INDIVIDUAL_RAIL,

    @Expose
    @SerializedName("bottom_sheet")
    BOTTOM_SHEET
}
