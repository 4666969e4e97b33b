/*
 * Describes one AR model read by Gson, where the JSON key glb fills url, so the property name
 * differs from the wire name. Every field is nullable and defaults to null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ARModelsData(
    @SerializedName("glb")
    @Expose
    val url: String? = null,

    @SerializedName("default_scale")
    @Expose
    val defaultScale: Float? = null,

    @SerializedName("default_orientation")
    @Expose
    val defaultOrientation: Int? = null
    ) : Serializable {
    override fun toString(): String {
        return "ARModelsData(url=$url, defaultScale=$defaultScale, defaultOrientation=$defaultOrientation)"
    }
}
