/*
 * Models a type-15 restaurant card snippet parsed by Gson, with a header block, texts, images,
 * ratings, a media carousel and a toggle button. Members of the implemented interfaces are filled
 * partly by JSON-mapped constructor parameters and partly by fixed defaults in the class body.
 * getToggleButton returns the right_button data whatever source is passed.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider

open class V2RestaurantCardDataType15(
    @SerializedName("top_container") @Expose val topContainerData: TopContainerData? = null,
    @SerializedName("title") @Expose override val title: TextData? = null,
    @SerializedName("subtitle1") @Expose override val subtitle: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4") @Expose val subtitle4Data: TextData? = null,
    @SerializedName("bottom_image") @Expose val bottomImageData: ImageData? = null,
    @SerializedName("bottom_subtitle") @Expose val bottomSubtitleData: TextData? = null,
    @SerializedName("image") @Expose override val imageData: ImageData? = null,
    @SerializedName("rating_snippets") @Expose override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("media_carousel") @Expose val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("right_button") @Expose val topRightToggleButton: ToggleButtonData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("right_circular_icon") @Expose var circularIconData: IconData? = null,
    override val isInActive: Boolean? = false
) : BaseSnippetData(), UniversalRvData, ZResCardBaseData, LifecycleStateListenerData,
    ToggleButtonProvider,
    CompletelyVisibleScrollListener, ColorProvider, LayoutConfigHolder {

    // These body properties are not annotated or in the constructor, so they keep their initial
    // values; infoTitle, isAd and rating are always null here.
    override val infoTitle: TextData? = null
    override val isAd: Boolean? = null
    // This is always null; callers reach the toggle through getToggleButton, which returns
    // topRightToggleButton instead.
    override val rightToggleButton: ToggleButtonData? = null
    override val rightBottomFeatureImage: ImageData? = null
    // borderColor and bgColor are vars that start null and can be set after parsing.
    override var borderColor: ColorData? = null
    override var bgColor: ColorData? = null
    override val rating: RatingData? = null
    // Each instance gets its own non-null LayoutConfigData, so changes to one card's config do not
    // affect another card.
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    // The source argument is ignored, so every caller gets the same toggle, which may be null.
    override fun getToggleButton(source: String?): ToggleButtonData? {
        return topRightToggleButton
    }
}
