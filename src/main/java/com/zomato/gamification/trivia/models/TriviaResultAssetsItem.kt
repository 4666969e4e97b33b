/*
 * Describes one result asset read by Gson: a type string from the "type" key plus an optional
 * animation and an optional image, either of which may be null.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class TriviaResultAssetsItem(
    @SerializedName("type")
    @Expose
    val resultType: String? = null,
    @SerializedName("animation")
    @Expose
    val animationData: AnimationData? = null,
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null
) : Serializable
