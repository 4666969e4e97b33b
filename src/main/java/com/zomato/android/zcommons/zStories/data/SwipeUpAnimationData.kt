/*
 * Bundles a swipe-up ContainerAnimationData, an Int read from play_percentage and a
 * SwipeUpContainerData title-and-icon block; all three are optional, and the Kotlin names differ
 * from the JSON keys.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import java.io.Serializable

data class SwipeUpAnimationData(
    @Expose @SerializedName("animation") val animationData: ContainerAnimationData? = null,
    @Expose @SerializedName("play_percentage") val playPercentageDuration: Int? = null,
    @Expose @SerializedName("swipe_up_container") val swipeUpContainer: SwipeUpContainerData? = null
) : Serializable
