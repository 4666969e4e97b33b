/*
 * Parsed configuration for the snippet's bottom section: an optional background colour and
 * animation, both left null when their JSON keys are absent.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import java.io.Serializable

data class BottomContainer(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("ui_animation")
    @Expose
    val animationData: ContainerAnimationData? = null
) : Serializable
