/*
 * Holds an optional width and height for a cell, each null when its JSON key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CellDimensions(
        @Expose @SerializedName("width") val width: Int? = null,
        @Expose @SerializedName("height") val height: Int? = null
) : Serializable
