/*
 * Holds background styling that Gson fills from the colors, image, bg_image and anchor_height
 * keys. Every field is nullable and defaults to null, so any key missing from the JSON is left
 * unset.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class DeliveryBgData(@SerializedName("colors") @Expose val colors: ArrayList<ColorData>? = null,
                         @SerializedName("image") @Expose val image: ImageData? = null,
                         @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
                         @SerializedName("anchor_height") @Expose val anchorHeight: Double? = null) : Serializable
