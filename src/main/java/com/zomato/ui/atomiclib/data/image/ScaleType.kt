/*
 * Maps the server's snake_case scale names to constants through Gson's SerializedName. An unknown
 * name reads as null, so views must handle a missing scale type.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.SerializedName

/**
 * The server's names for the ImageView scale types.
 */
enum class ScaleType {
    @SerializedName("center")
    CENTER,

    @SerializedName("center_crop")
    CENTER_CROP,

    @SerializedName("center_inside")
    CENTER_INSIDE,

    @SerializedName("fit_center")
    FIT_CENTER,

    @SerializedName("fit_end")
    FIT_END,

    @SerializedName("fit_start")
    FIT_START,

    @SerializedName("fit_xy")
    FIT_XY,

    @SerializedName("matrix")
    MATRIX
}
