/*
 * Holds one side of the center panel, with a top image, a main image, a title and a subtitle, all
 * optional and read from snake_case keys.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class CenterLeftRightContainer(
    @Expose @SerializedName("top_image")
    val topImage: ImageData? = null,
    @Expose @SerializedName("image")
    var image: ImageData? = null,
    @Expose @SerializedName("title")
    val title: TextData? = null,
    @Expose @SerializedName("subtitle")
    val subtitle: TextData? = null
) : Serializable
