/*
 * Describes one text-switcher container, with a title, a gradient or solid background, a left
 * image and an optional counter, all read by Gson and null when their keys are missing.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Implementing HasTitleData lets title-only code read titleData, which Gson fills from "title";
 * bg_gradient and bg_color are separate fields, and this class does not pick between them.
 */
data class TextSwitcherCustomContainerData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("bg_gradient") val gradientBGColor: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("counter_data") val counterData: TextSwitcherCustomCounterData? = null
) : Serializable, HasTitleData
