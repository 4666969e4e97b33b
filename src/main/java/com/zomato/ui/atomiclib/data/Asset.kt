/*
 * Holds up to three images, read from the initial, intermediate and final JSON keys; any of them
 * may be null.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class Asset(
    @SerializedName("initial")
    @Expose
    val initial: ImageData? = null,

    @SerializedName("intermediate")
    @Expose
    val intermediate: ImageData? = null,

    @SerializedName("final")
    @Expose
    val final: ImageData? = null
) : Serializable
