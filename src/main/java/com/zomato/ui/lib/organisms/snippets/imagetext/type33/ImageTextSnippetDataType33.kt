package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import java.io.Serializable

/**
 * Card with a left image (or its animation), an image, title, two subtitles, a title tag, a
 * right icon or a cross (shouldShowCross == 1), a top right icon, an optional tooltip arrow at
 * tooltipPositionX and a shimmer sweep.
 */
data class ImageTextSnippetDataType33(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("top_right_icon") val topRightIcon: IconData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    override var shouldRemoveStateListAnimator: Boolean = false,
    @Expose @SerializedName("show_cross") val shouldShowCross: Int? = null,
    @Expose @SerializedName("elevation") var elevation: Float? = null,
    @Expose @SerializedName("card_ui_data") var cardUIData: CardUIData? = null,
    @Expose @SerializedName("shimmer_info") val shimmerInfo: ShimmerInfo? = null,
    @Expose @SerializedName("tooltip_position_x") var tooltipPositionX: Int? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("max_user_dismiss_count") val maxUserDismissCount: Int? = null,
    @Expose @SerializedName("max_impression_count") val maxImpressionCount: Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, SpacingConfigurationHolder {

    /**
     * Shimmer swept across the card count times (once when null), tinted with bgColor, which
     * is set in code.
     */
    data class ShimmerInfo(
        @Expose @SerializedName("count") val count: Int? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
