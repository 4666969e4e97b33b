/*
 * Gson model for a progress display: a progress value, colors, title, corner radius, images and a
 * flag for animating to completion.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ProgressDataType2(
    @SerializedName("progress") @Expose val progress: Int? = null,
    @SerializedName("progress_colors") @Expose val progressColors: List<ColorData>? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("shadow_color") @Expose val shadowColor: ColorData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("should_animate_to_completion") @Expose val shouldAnimateToCompletion: Boolean? = null,
    @SerializedName(value = "image", alternate = ["left_image"]) @Expose
    val leftImage: ImageData? = null,
    @SerializedName("right_image") @Expose val rightImage: ImageData? = null
) : Serializable {
    var hasAnimated: Boolean? = null
}
