/*
 * Serializable card styling values (radius, elevation and stroke width) read from JSON through
 * Gson; each is nullable and defaults to null.
 */
package com.zomato.ui.lib.data.interfaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardUIData(
    @SerializedName("radius")
    @Expose
    val radius: Float? = null,
    @SerializedName("elevation")
    @Expose
    var elevation: Float? = null,
    @SerializedName("stroke_width")
    @Expose
    var strokeWidth: Float? = null
) : Serializable {
    /**
     * Prints the three properties in the layout a data class would generate.
     */
    override fun toString(): String {
        return "CardUIData(radius=$radius, elevation=$elevation, strokeWidth=$strokeWidth)"
    }
}
