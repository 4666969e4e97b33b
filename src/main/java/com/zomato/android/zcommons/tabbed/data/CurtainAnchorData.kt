/*
 * Describes a curtain anchor's color and integer width and height, read from JSON by Gson and
 * marked Serializable.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class CurtainAnchorData(
        @SerializedName("color")
        @Expose
        val color: ColorData? = null,

        @SerializedName("width")
        @Expose
        val width: Int? = null,

        @SerializedName("height")
        @Expose
        val height: Int? = null
) : Serializable {
    /**
     * Prints the fields in the data class's usual format. With all fields null it gives
     * CurtainAnchorData(color=null, width=null, height=null).
     */
    override fun toString(): String {
        return "CurtainAnchorData(color=$color, width=$width, height=$height)"
    }
}
