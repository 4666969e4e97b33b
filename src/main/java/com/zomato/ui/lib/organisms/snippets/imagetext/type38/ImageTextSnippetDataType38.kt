package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonConfig

/**
 * Dish row: image with a top-left tag, veg/non-veg left image, title, five subtitles (the
 * fourth is the description, expandable when shouldExpandDescription is set), current and
 * previous rating, and text tags.
 */
data class ImageTextSnippetDataType38(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("subtitle6") val subtitle6Data: TextData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("previous_rating") val previousRatingdata: RatingSnippetItemData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTagData: TagData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("is_inactive") val isInActive: Boolean? = null,
    @Expose @SerializedName("should_expand_description") val shouldExpandDescription: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("subtitle7") val subtitle7Data: TextData? = null,
    @Expose @SerializedName("bookmark_button_config") var bookmarkButtonConfig: SocialButtonConfig? = null,
    var bookmarkButtonToggleChecked: Boolean = false,
    // Set by the app when it builds a hero rail card itself (not parsed).
    val bgImageData: ImageData? = null,
    val titleData2: TextData? = null,
    val titleData3: TextData? = null,
    val titleData4: TextData? = null,
    val topRightTagsData: TextData? = null,
    val topRightTagData: TagData? = null,
    val imageTagData: TagData? = null,
    val bottomLeftImageData: ImageData? = null,
    val actionButtonData: ButtonData? = null,
    val heroElementData: Any? = null,
    val progressBarData: ProgressBarData? = null,
    val menuItemData: Any? = null,
    val shouldShowTextTags: Boolean = false,
    val bookmarkId: String? = null
) : InteractiveBaseSnippetData(), UniversalRvData
