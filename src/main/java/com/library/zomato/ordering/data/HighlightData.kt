/*
 * Wraps one optional ColorData that Gson reads from the JSON key color.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class HighlightData(
    @Expose
    @SerializedName("color")
    val colorData: ColorData? = null,
) : Serializable
