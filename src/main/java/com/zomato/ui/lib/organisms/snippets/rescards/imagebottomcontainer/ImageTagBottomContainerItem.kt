/*
 * Describes one image tag: its image, prefix icon, title, subtitle, colours, border and layout
 * flags, read by Gson from snake_case JSON keys. Nullable fields default to null when a key is
 * absent. The clip, fold and size fields start from fixed values and can be changed after
 * construction.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider

import java.io.Serializable

data class ImageTagBottomContainerItem(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("prefix_icon") val iconData: IconData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    var shouldClipStart: Boolean = false,
    var shouldClipEnd: Boolean = true,
    @Expose @SerializedName("should_fold_at_start") var shouldFoldAtStart: Boolean? = false,
    var tagSize: Int = 0,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("border") override var border: Border? = null
) : BgColorHolder, Serializable, BorderProvider
