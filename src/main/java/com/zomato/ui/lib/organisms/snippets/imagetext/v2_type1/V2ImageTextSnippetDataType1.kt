/*
 * Holds the parsed data for an image-and-text snippet card. Each annotated field maps one JSON key
 * through Gson. The class implements several provider and holder interfaces, so shared card and
 * list code can read its image, background, corner radius, span layout, vertical subtitles and
 * bottom container through those types. The `var` fields can be changed after parsing:
 * noOfItemsHorizontal, spanLayoutConfig, bgColor, cornerRadius and currentAnimationState. Unlike
 * the other fields, spanLayoutConfig has no JSON annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.BottomContainerProvider
import com.zomato.ui.lib.organisms.snippets.rescards.CardDataProvider
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * Some property names differ from their JSON keys: "tag" fills topTag, "subtitle2" fills
 * truncatedSubtitle and "rating_snippets" fills ratingData. Search for the serialized name before
 * renaming anything. Every constructor field defaults to null. Only these constructor fields take
 * part in the generated equals, hashCode, toString and copy.
 */
data class V2ImageTextSnippetDataType1(
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("right_toggle_button") @Expose override val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("top_right_toggle_button") @Expose val topRightToggleButton: ToggleButtonData? = null,
    @SerializedName("vertical_subtitles") @Expose override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("rating") @Expose val rating: RatingData? = null,
    @SerializedName("rating_snippets") @Expose val ratingData: List<RatingSnippetItemData>? = null,
    @SerializedName("bottom_rating_snippet") @Expose val bottomRatingData: RatingSnippetItemData? = null,
    @SerializedName("multi_tag") @Expose override val multiTagData: MultiTagData? = null,
    @SerializedName("top_left_tag") @Expose val topLeftTag: TagData? = null,
    @SerializedName("tag") @Expose val topTag: TagData? = null,
    @SerializedName("bottom_right_tag") @Expose val bottomRightTag: TagData? = null,
    @SerializedName("bottom_left_tag") @Expose val bottomLeftTag: TagData? = null,
    @SerializedName("bottom_left_image") @Expose val bottomLeftImage: ImageData? = null,
    @SerializedName("top_left_image") @Expose val topLeftImage: ImageData? = null,
    @SerializedName("no_of_items_horizontal") @Expose var noOfItemsHorizontal: Double? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("image_tag_bottom_container") @Expose override val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("tag1") @Expose val tag1Data: TagData? = null,
    @SerializedName("subtitle2") @Expose val truncatedSubtitle: TextData? = null,
    @SerializedName("should_add_margin") @Expose val shouldAddMargin: Boolean? = null,
    @SerializedName("corner_radius") @Expose override var cornerRadius: Int? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RadiusConfigHolder,
    CardDataProvider,
    ImageDataProvider,
    RvHelperMarker, BackgroundColorHolder, SpanLayoutProvider,
    VerticalSubtitleCardData,
    AnimationStateHolder,
    BottomContainerProvider {

    // This is declared in the body, not the constructor. Because of that, it is left out of
    // data-class equality, and copy() gives the new instance 0 instead of the current value. Two
    // cards that differ only in animation state still compare equal.
    override var currentAnimationState: Int = 0

    // The key is ignored. The right toggle button wins when it is non-null, and otherwise the
    // top-right one is returned. For example, a payload with only "top_right_toggle_button"
    // returns that button for any key. If neither is present, the result is null.
    override fun getToggleButton(key: String?) = rightToggleButton ?: topRightToggleButton

}
