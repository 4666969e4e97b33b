package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer

/**
 * Render model of the v2 image text snippet type 16: an image card with a title, up to five
 * subtitles, tags over the image, ratings, a stepper and an optional bottom strip. Texts, the
 * main image and the bottom strip are already in their view-ready Z form; the rest is network
 * data. maxContainerHeight is Int.MIN_VALUE when the card keeps its own height.
 */
data class ZV2ImageTextSnippetDataType16(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val subtitle4: ZTextData? = null,
    val subtitle5: ZTextData? = null,
    val imageData: ZImageData? = null,
    val subtitleImageData: ZImageData? = null,
    val bottomContainer: ZV2ImageTextSnippetType16BottomContainerData? = null,
    @SerializedName("subtitle5_image") @Expose val subtitle5ImageData: ImageData? = null,
    @SerializedName("prefix_image") @Expose val prefixImageData: ImageData? = null,
    @SerializedName("top_left_images") @Expose val topLeftImages: List<ImageData>? = null,
    @SerializedName("bottom_left_image") @Expose val bottomLeftImage: ImageData? = null,
    @SerializedName("bottom_left_tag") @Expose val bottomLeftTagData: TagData? = null,
    @SerializedName("bottom_right_tag") @Expose val bottomRightTag: TagData? = null,
    @SerializedName("multi_tag") @Expose val multiTagData: MultiTagData? = null,
    @SerializedName("rating_snippets") @Expose val ratingData: List<RatingSnippetItemData>? = null,
    @SerializedName("rating_size") @Expose val ratingSize: String? = null,
    @SerializedName("right_toggle_button") @Expose override val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("top_container") @Expose val topContainer: TopContainer? = null,
    @SerializedName("info_container") @Expose val infoContainer: TopContainer? = null,
    @SerializedName("top_info_container") @Expose val topInfoContainer: TopContainer? = null,
    @SerializedName("top_text_container") @Expose val topTextContainer: TopContainer? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("stepper") @Expose val stepper: StepperData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("action_item_data") @Expose val actionItemData: ActionItemData? = null,
    val maxContainerHeight: Int = Int.MIN_VALUE,
    /** Height in pixels of the title tab over the image, once it has been measured. */
    var topTitleTextHeight: Int? = null
) : BaseSnippetData(), UniversalRvData, NonClickableCardData {

    /** State of the right toggle's Lottie: 0 reset or cancelled, 3 playing, 2 finished. */
    override var currentAnimationState: Int = 0

    companion object {
        /**
         * Render model for one item of a list response: the item itself when it already is one,
         * otherwise an empty card.
         */
        @JvmStatic
        fun from(data: Any?): ZV2ImageTextSnippetDataType16 =
            data as? ZV2ImageTextSnippetDataType16 ?: ZV2ImageTextSnippetDataType16()
    }
}
