/*
 * Header content for a delight flow: an optional title, a background image read from the "image"
 * key, and a right-side icon.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Java serialization of this header also needs any non-null TextData, ImageData and IconData
 * values to be serializable.
 */
data class DelightFlowHeader(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("image") @Expose val bgImage: ImageData? = null,
    @SerializedName("right_icon") @Expose val rightIcon: IconData? = null
) : Serializable
