/*
 * Describes a restaurant card that plugs into the shared res-card and carousel code: the annotated
 * fields map JSON keys through Gson, and ZResCardBaseData members the card has no use for are
 * pinned to null in the body. The CarouselPagerState vars (carouselData, current and next page,
 * scroll state, enableScrolling, last page position) have no JSON key and start as null, 0, 0,
 * null, true and null. Because they are vars on the data object, they last as long as the item and
 * not the view. Unlike the list-based secondary actions on other snippets, secondary_click_action
 * holds a single action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselPagerState
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A restaurant card of type 57 with an image or a media carousel, a tag at the top left, title,
 * subtitle, a rating and an outer toggle. The carousel state is kept on the data.
 */
data class V2ImageTextSnippetDataType57(
    @Expose @SerializedName("title") override val title: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitle: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") override var borderColor: ColorData? = null,
    override var carouselData: ZCarouselGalleryRvData? = null,
    override var currentSelectedPage: Int? = 0,
    override var nextSelectedPage: Int? = 0,
    override var pagerScrollState: Int? = null,
    override var enableScrolling: Boolean? = true,
    override var lastPageDependentDataPosition: Int? = null
) : BaseSnippetData(), UniversalRvData, ZResCardBaseData, CarouselPagerState {
    /**
     * These six overrides sit in the body and not in the constructor, and they carry no Gson
     * annotations. Each is always null, so code that reads this card as ZResCardBaseData sees no
     * info title, rating, ad flag, inactive flag or bottom-right feature image.
     */
    override val infoTitle: TextData? = null
    override val rating: RatingData? = null
    /**
     * The list-typed ratingSnippetItemData required by ZResCardBaseData is always null. The card's
     * own rating is the single ratingData item parsed from the rating key.
     */
    override val ratingSnippetItemData: List<RatingSnippetItemData>? = null
    override val isAd: Boolean? = null
    override val isInActive: Boolean? = null
    override val rightBottomFeatureImage: ImageData? = null
}
