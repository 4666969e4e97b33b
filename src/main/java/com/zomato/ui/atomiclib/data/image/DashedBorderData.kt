/*
 * Holds the gap and width of a border's dashes, read from JSON. Both are mutable and stay null
 * when the key is absent.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DashedBorderData(

    @SerializedName("dash_gap")
    @Expose
    var dashGap: Float? = null,

    @SerializedName("dash_width")
    @Expose
    var dashWidth: Float? = null
) : Serializable
