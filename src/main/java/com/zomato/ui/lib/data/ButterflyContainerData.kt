/*
 * Describes one side of the bottom strip: a title, an image on its left, and a background
 * gradient.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Any absent key leaves its field null.
 */
data class ButterflyContainerData(
    @SerializedName("title")
    @Expose
    val titleData: TextData?=null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData?=null,
    @SerializedName("bg_gradient")
    @Expose
    val bgGradient: GradientColorData?=null,
):Serializable
