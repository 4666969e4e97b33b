/*
 * Holds four optional spacing values read from JSON, where the JSON keys "left" and "right" fill
 * start and end, and "top" and "bottom" fill top and bottom.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemSpacing(
        @Expose
        @SerializedName("left")
        val start: Int? = null,
        @Expose
        @SerializedName("right")
        val end: Int? = null,
        @Expose
        @SerializedName("top")
        val top: Int? = null,
        @Expose
        @SerializedName("bottom")
        val bottom: Int? = null
) : Serializable
