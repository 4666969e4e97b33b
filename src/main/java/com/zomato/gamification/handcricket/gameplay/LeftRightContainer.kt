/*
 * Serializable data for one side's container, mapped by Gson: an image and up to three container
 * sections. Every field is nullable, and image can be replaced after parsing.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class LeftRightContainer(
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("top_container") val topContainer: ContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: ContainerData? = null,
    @Expose @SerializedName("bottom_container_2") val bottomContainer2: ContainerData? = null
): Serializable
