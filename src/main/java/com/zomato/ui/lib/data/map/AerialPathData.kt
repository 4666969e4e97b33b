package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A straight (aerial) path drawn on the map from source to destination, with its distance label as title.
 */
data class AerialPathData(
    @Expose @SerializedName("source") val source: Coordinates? = null,
    @Expose @SerializedName("destination") val destination: Coordinates? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
