/*
 * Holds a rating's text colour read from JSON, Serializable for Java serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

data class RatingColorConfig(
    @SerializedName("text_color")
    @Expose
    val textColor: ColorData? = null
) : java.io.Serializable
