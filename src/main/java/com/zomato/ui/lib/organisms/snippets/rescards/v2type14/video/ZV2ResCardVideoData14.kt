/*
 * Holds display data for the video variant of the type-14 restaurant card. The rating, title,
 * image, ad and button properties it overrides always read as null. setFromNetworkData copies
 * text, media, layout and tracking fields from a V2RestaurantCardDataType14 into the base class's
 * mutable fields and into videoData. A fresh instance carries none of these until that method
 * runs.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2RestaurantCardDataType14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.ZV2ResCardData14

class ZV2ResCardVideoData14(var videoData : NetworkVideoData? = null) : ZV2ResCardData14() {
    override val ratingSnippetItemData: List<RatingSnippetItemData>?
        get() = null

    override val rating: RatingData?
        get() = null

    override val infoTitle: TextData?
        get() = null

    /**
     * bgColor, isInActive, spanLayoutConfig and borderColor stay settable, unlike the getter-only
     * overrides that return null.
     */
    override var bgColor: ColorData? = null

    override val rightToggleButton: ToggleButtonData?
        get() = null

    override val isAd: Boolean?
        get() = null

    override val secondaryClickActions: List<ActionItemData>?
        get() = null

    override val rightBottomFeatureImage: ImageData?
        get() = null

    override val imageData: ImageData?
        get() = null

    override var isInActive: Boolean? = null

    override var spanLayoutConfig: SpanLayoutConfig? = null

    override var borderColor: ColorData? = null

    override val subtitle: TextData?
        get() = null

    /**
     * title stays null; the visible title is titleData, built in setFromNetworkData.
     */
    override val title: TextData?
        get() = null

    /**
     * Each instance gets its own default LayoutConfigData.
     */
    override val layoutConfigData: LayoutConfigData = LayoutConfigData()

    fun setFromNetworkData(data: V2RestaurantCardDataType14) {
        // Title and subtitle are white and truncated at the end; if the network text sets no
        // maxLines, the title gets 1 line and the subtitle 2.
        titleData = ZTextData.create(
                18,
                data.title,
                colorResId = R.color.sushi_white,
                baseMaxLines = data.title?.maxLines ?: 1,
                ellipsize = TextUtils.TruncateAt.END
        )

        subtitleData = ZTextData.create(
                15,
                data.subtitle,
                colorResId = R.color.sushi_white,
                baseMaxLines = data.subtitle?.maxLines ?: 2,
                ellipsize = TextUtils.TruncateAt.END
        )
        separatorData = data.separatorData
        leftImageData = data.leftImageData
        // Only the first mediaCarousel entry is used, and the safe cast leaves videoData null when
        // its media data is not a NetworkVideoData or when the list is absent.
        videoData =  data.mediaCarousel?.let { ListUtils2.getSafely(0, it) }?.mediaContent?.mediaData as? NetworkVideoData
        clickAction = data.clickAction
        verticalSubtitles = data.verticalSubtitles
        gradient = data.gradient
        isInActive = data.isInActive
        spanLayoutConfig = data.spanLayoutConfig
        visibleCards = data.visibleCards
        dummyBottomSubtitlesViewHeight = data.dummyBottomSubtitlesViewHeight

        extractAndSaveBaseTrackingData(data)
    }
}
