package com.zomato.ui.atomiclib.data.image

import com.zomato.ui.atomiclib.data.text.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Gson model of an image: its url and, all optional, its size (dp), aspect ratio, shape, scale
 * type, colors and an animation played in place of or over it. imageDimensionInterface is set in
 * code only, to load the url at the size of its view.
 */
open class ImageData @JvmOverloads constructor(
    @SerializedName("url") @Expose var url: String? = null,
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("aspect_ratio") @Expose var aspectRatio: Float? = null,
    @SerializedName("width") @Expose var width: Int? = null,
    @SerializedName("height") @Expose var height: Int? = null,
    @SerializedName("scale_type") @Expose var scaleType: ScaleType? = null,
    @SerializedName("animation") @Expose var animationData: AnimationData? = null,
    @SerializedName("placeholder_color") @Expose var placeHolderColor: ColorData? = null,
    @SerializedName("type") @Expose var type: ImageType? = null,
    @SerializedName("filter") @Expose var imageFilter: ImageFilter? = null,
    @SerializedName("border") @Expose var border: Border? = null,
) : BaseTrackingData(), ClickActionProvider, Serializable {

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null

    @SerializedName("overlay_text")
    @Expose
    var overlayText: TextData? = null

    @SerializedName("accessibility_text")
    @Expose
    var contentDescription: AccessibilityVoiceOverData? = null

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Float? = null

    /** The image starts in its expanded (large) state. */
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null

    @SerializedName("should_expand")
    @Expose
    var shouldExpand: Boolean? = null

    @SerializedName("bg_color_hex")
    @Expose
    var backgroundColorHex: String? = null

    @SerializedName("overlay_icon")
    @Expose
    var overlayIcon: IconData? = null

    @SerializedName("cross_fade_config")
    @Expose
    var crossFadeConfig: CrossFadeConfig? = null

    /** Base64 image bytes, drawn in place of loading url. */
    @SerializedName("encoded_data")
    @Expose
    var encodedData: String? = null

    /** dp that the image moves in from its leading edge. */
    @SerializedName("leading_offset")
    @Expose
    var imageLeadingOffset: Int? = null

    /** dp that the image moves in from its trailing edge. */
    @SerializedName("trailing_offset")
    @Expose
    var imageTrailingOffset: Int? = null

    /** Offset of the image as fractions of its own size. */
    @SerializedName("offset_ratio")
    @Expose
    var imageOffsetRatio: ImageOffsetRatio? = null

    @SerializedName("gradient")
    @Expose
    var gradient: GradientColorData? = null

    @SerializedName("container_animation")
    @Expose
    var containerAnimation: List<ContainerAnimationData>? = null

    /** Animation played over the image. */
    @SerializedName("overlay_animation")
    @Expose
    var overlayAnimation: AnimationData? = null

    var imageDimensionInterface: DimensionInterface? = null
}
