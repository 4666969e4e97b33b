/*
 * Describes an image-text snippet parsed from JSON by Gson, with each annotated property read from
 * the key in its @SerializedName. Shared rendering code reaches it through RadiusConfigHolder for
 * corners, BlockStyleProvider for background, border, elevation and gradient, and
 * ImageTextProvider for image, title and subtitle. Every parameter has a default, so Kotlin also
 * emits a no-argument constructor, and a key missing from the payload leaves its property at that
 * default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type61

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.BlockStyleProvider

import java.io.Serializable

open class V2ImageTextSnippetDataType61(
    @SerializedName("identifier")
    @Expose
    val id: String? = null,
    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    override val borderColor: ColorData? = null,
    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData? = null,
    @SerializedName("show_elevation")
    @Expose
    override var hasElevation: Boolean? = null,

    @SerializedName("tag")
    @Expose
    val tagTitle: TagData? = null,

    @SerializedName("tag_secondary")
    @Expose
    val tagSubTitle: TagData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,

    @SerializedName("gradient")
    @Expose
    override val gradientColorData: GradientColorData? = null,

    override var shouldShowMargin: Boolean? = null,
    // Holds a dimension resource id rather than a pixel value
    override var cornerRadius: Int? = R.dimen.sushi_spacing_base,

) : RadiusConfigHolder, BlockStyleProvider, ImageTextProvider, Serializable
