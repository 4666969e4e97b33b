/*
 * Holds an optional width and height that Gson reads from the "width" and "height" keys; either
 * may be null.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SectionDimension(
        @SerializedName("width")
        @Expose
        val width: Int? = null,

        @SerializedName("height")
        @Expose
        val height: Int? = null) : Serializable
