/*
 * Models a second image-text snippet that Gson fills by reflection. The class has only a
 * no-argument constructor, and every annotated property starts at null, so any key absent from the
 * payload stays null. Shared snippet and list code reads the image, title, both subtitles, border
 * and background through the provider interfaces and BaseSnippetData. The button, gradient, corner
 * radius, extra images and separator are read from this type directly.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type62

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextProvider
import com.zomato.ui.atomiclib.data.interfaces.Subtitle2Provider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

class V2ImageTextSnippetDataType62 : BaseSnippetData(), ImageTextProvider, HasTitleData,
    SubtitleProvider, RvHelperMarker, UniversalRvData, Subtitle2Provider, BackgroundColorHolder, SpacingConfigurationHolder {

    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null

    @Expose
    @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null

    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null

    @Expose
    @SerializedName("border_color")
    override val borderColor: ColorData? = null

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null

    /**
     * This is a plain number from the payload. Unlike type 61 it has no resource-id default, so an
     * absent key leaves it null.
     */
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null

    /**
     * rightImageData and bottomImageData are separate from imageData, which is the only image
     * exposed through ImageTextProvider.
     */
    @Expose
    @SerializedName("right_image")
    val rightImageData: ImageData? = null

    @Expose
    @SerializedName("bottom_image")
    val bottomImageData: ImageData? = null

    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparator? = null

    /**
     * It has no annotations, so when Gson skips unexposed fields it is not parsed and stays null
     * until code assigns it.
     */
    override var spacingConfiguration: SpacingConfiguration? = null
}
