/*
 * Gson-mapped settings for a large Lottie image that counts as a ReviewModel. Every parameter has
 * a default, so Kotlin also emits a no-arg constructor, and Gson keeps these defaults for any key
 * the JSON leaves out.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LottieLargeImageData (

    @SerializedName("image_name") @Expose val imageName: String? = null,
    @SerializedName("animate") @Expose val animate: Boolean = true,
    @SerializedName("repeat") @Expose val repeat: Boolean = true,
    @SerializedName("repeat_count") @Expose val repeatCount: Int = 0,
    @SerializedName("width") @Expose val width: Float = 0.5f,
    @SerializedName("height_ratio") @Expose val heightRatio: Float = 1.0f

) : ReviewModel, Serializable
