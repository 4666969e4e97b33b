package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * Media card: an image (from mediaContent) under an overlay, a title on a gradient, a rating and
 * tags at the top left and bottom. cornerRadius is in dp; the overlay shows unless
 * shouldShowImageOverlay is false.
 */
data class V2ImageTextSnippetType68Data(
    @Expose @SerializedName("media_content") val mediaContent: Media? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("rating_snippets") val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("bottom_tag") val bottomTag: TagData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("show_image_overlay") val shouldShowImageOverlay: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("top_right_container") val topRightContainer: TopRightContainer? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, NonClickableCardData {
    override var currentAnimationState: Int = 0


    /** Box in the top-right corner of the card: a title over a subtitle on bgColor. */
    data class TopRightContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
