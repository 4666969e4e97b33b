/*
 * Serializable page content made of an optional animation, image, title and subtitle, each read by
 * Gson from its own JSON key and null when missing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Animation and image may both be set at once, and nothing in this class decides which one is
 * shown.
 */
data class GenericSuccessPageUIConfig(
    @SerializedName("animation") @Expose val animationData: AnimationData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null
) : Serializable
