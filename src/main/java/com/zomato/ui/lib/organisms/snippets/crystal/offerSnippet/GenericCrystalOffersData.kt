/*
 * Describes one visual variant of a crystal offer: title, three subtitles, border, background and
 * shadow colours, images, an icon and a button. Gson reads every field, and any of them may be
 * null. It is Serializable because the Serializable ExpandedCollapsedStateData holds it.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key subtitle1 fills subtitleData and image fills imageData, the members that the two
 * provider interfaces require. subtitle2 and subtitle3 are plain fields outside those interfaces.
 */
data class GenericCrystalOffersData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("border")
    @Expose
    val border: Border? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("shadow_color")
    @Expose
    val shadowColor: ColorData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,
    @SerializedName("top_right_image")
    @Expose
    val topRightImage: ImageData? = null
): SubtitleDataProvider, Serializable, ImageDataProvider
