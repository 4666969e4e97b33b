/*
 * Models a center panel as Gson-parsed data with two side containers, three stacked images, a
 * bottom game button and a background colour. Every field defaults to null, so a missing JSON key
 * leaves that piece absent.
 */
package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Both sides use CenterLeftRightContainer, so left and right take the same JSON shape.
 */
data class CenterContainer(
    @Expose @SerializedName("left_container")
    val leftContainer: CenterLeftRightContainer? = null,
    @Expose @SerializedName("right_container")
    val rightContainer: CenterLeftRightContainer? = null,
    @Expose @SerializedName("top_image")
    val topImage: ImageData? = null,
    @Expose @SerializedName("center_image")
    val centerImage: ImageData? = null,
    @Expose @SerializedName("bottom_image")
    val bottomImage: ImageData? = null,
    @Expose @SerializedName("bottom_button")
    val bottomButton: GameButtonDataType1? = null,
    @Expose @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : Serializable
