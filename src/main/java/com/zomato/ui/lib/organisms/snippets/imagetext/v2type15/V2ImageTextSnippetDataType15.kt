package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * Left image (or an animated set of images), left icon, title with two subtitles, a right
 * button, a bottom button and a checkbox. layoutConfig, textStartingPadding (px),
 * leftImageGravity and the separator flags are set in code.
 */
data class V2ImageTextSnippetDataType15(
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("image_container") val imageContainer: ImageContainerData? = null,
    @Expose @SerializedName("left_icon") val leftIconData: IconData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("checkbox") val checkboxData: CheckBoxData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    var layoutConfig: LayoutConfigData? = null,
    var textStartingPadding: Int? = null,
    var leftImageGravity: Int? = null,
    var shouldShowTopSeparator: Boolean? = null,
    var shouldShowBottomSeparator: Boolean? = null,
    @Expose @SerializedName("offer_category") val offerCategory: String? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RadiusProvider, HighlightDataProvider {

    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
    override var highlightData: SnippetHighlightData? = null

    /**
     * Images shown one after another in the left image slot. The animation runs at most
     * repeatCount times (no limit when null), each step animationDuration ms long.
     * animationCurrentImagePosition and animationPlayedCurrentCount hold the progress.
     */
    data class ImageContainerData(
        @Expose @SerializedName("images") val images: List<ImageData>? = null,
        @Expose @SerializedName("should_animate") val shouldAnimate: Boolean? = null,
        @Expose @SerializedName("repeat_count") val repeatCount: Int? = null,
        @Expose @SerializedName("animation_duration") val animationDuration: Long? = null,
        var animationCurrentImagePosition: Int = 0,
        var animationPlayedCurrentCount: Int = 0
    ) : Serializable
}
