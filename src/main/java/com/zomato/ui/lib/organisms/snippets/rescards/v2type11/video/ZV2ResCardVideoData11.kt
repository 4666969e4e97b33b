/*
 * Holds the display data for the video form of a type-11 restaurant card, filled from a network
 * card model. setFromNetworkData builds styled text objects with fixed colours and line limits,
 * and takes the video from the first media carousel item. It then copies the remaining network
 * fields onto inherited properties. The overridden image, title, rating and info fields always
 * yield null, so the card shows the converted data instead. getToggleButton returns the right
 * toggle button whatever type it is given.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11

class ZV2ResCardVideoData11(var videoData: NetworkVideoData? = null) : ZV2ResCardData11() {

    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    override var bgColor: ColorData? = null
    override var borderColor: ColorData? = null
    /**
     * These overrides always return null, so the base card's plain image, title, rating, subtitle
     * and info fields stay empty and only the converted fields below carry content.
     */
    override val imageData: ImageData? = null
    override val title: TextData? = null
    override val rating: RatingData? = null
    override val rightBottomFeatureImage: ImageData? = null
    override val subtitle: TextData? = null
    override val infoTitle: TextData? = null
    override val isAd: Boolean? = null

    /**
     * The type argument is ignored; rightToggleButton is only assigned in setFromNetworkData.
     */
    override fun getToggleButton(type: String?): ToggleButtonData? {
        return rightToggleButton
    }


    /**
     * A null maxLines on the server text falls back to one line for subtitle and subtitle2 and
     * three for subtitle3, while the title is always capped at two; for example, subtitle3 without
     * maxLines shows up to three lines ending in an ellipsis.
     */
    fun setFromNetworkData(data: V2RestaurantCardDataType11) {
        titleData = ZTextData.create(58, data.title, maxLines = 2, color = R.color.sushi_white,
            ellipsize = TextUtils.TruncateAt.END)
        subtitleData = ZTextData.create(2, data.subtitle,
            maxLines = data.subtitle?.maxLines ?: 1, color = R.color.sushi_grey_200,
            ellipsize = TextUtils.TruncateAt.END)
        subtitle2Data = ZTextData.create(23, data.subtitle2,
            maxLines = data.subtitle2?.maxLines ?: 1, color = R.color.sushi_grey_800,
            ellipsize = TextUtils.TruncateAt.END)
        subtitle3Data = ZTextData.create(2, data.subtitle3,
            maxLines = data.subtitle3?.maxLines ?: 3, color = R.color.sushi_white,
            ellipsize = TextUtils.TruncateAt.END)

        // The video comes from the first carousel item, when that item holds a network video
        videoData = data.mediaCarousel?.let { ListUtils.getSafely(0, it) }?.mediaContent?.mediaData as? NetworkVideoData
        topLeftImageData = data.topLeftImageData
        topLeftTag = data.topLeftTag
        ratingSnippetItemData = data.ratingSnippetItemData
        rightToggleButton = data.topRightToggleButton
        verticalSubtitles = data.verticalSubtitles
        clickAction = data.clickAction
        isInActive = data.isInActive
        borderAnimYFactor = data.borderAnimYFactor
        shouldAnimateBorder = data.shouldAnimateBorder
        border = data.border
        contentDescription = data.contentDescription
        expandableContainerData = data.expandableContainerData
        // Tracking data is extracted after every display field is copied, from the same network
        // model.
        extractAndSaveBaseTrackingData(data)
    }
}
