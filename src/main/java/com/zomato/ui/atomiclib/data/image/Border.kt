/*
 * Describes a border read by Gson: a width, a list of colors, a corner radius taken from either
 * "radius" or "corner_radius", per-side flags in Config, and an optional typed style in
 * BorderType. BorderType is built only through BorderDataDeserializer, which fills its payload
 * from the JSON object.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class Border(
    @Expose
    @SerializedName("width")
    val width: Float? = null,
    @Expose
    @SerializedName("colors")
    val colors: ArrayList<ColorData>? = null,
    @Expose
    @SerializedName("radius", alternate = ["corner_radius"])
    val radius: Float? = null,
    @Expose
    @SerializedName("config")
    var config: Config? = null,
    @Expose
    @SerializedName("type")
    var type: BorderType? = null
) : Serializable {

    /**
     * borderData has no SerializedName; the adapter fills it, as a DashedBorderData for "dashed"
     * and null for any other type.
     */
    @JsonAdapter(BorderDataDeserializer::class)
    data class BorderType(
        @Expose
        @SerializedName("border_type")
        val borderType: String? = null,
        val borderData: Any? = null
    ) : Serializable

    data class Config(
        @Expose
        @SerializedName("left")
        val left: Boolean? = null,
        @Expose
        @SerializedName("top")
        val top: Boolean? = null,
        @Expose
        @SerializedName("right")
        val right: Boolean? = null,
        @Expose
        @SerializedName("bottom")
        val bottom: Boolean? = null,
    ) : Serializable
}
