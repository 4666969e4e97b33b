/*
 * Holds the display state of a video showcase snippet and fills it from a network model. setFrom
 * copies fields from VideoTextSnippetDataType1 and wraps text and images in their UI types. It
 * also builds a VideoShowcaseData with fixed presentation settings and hands the network model to
 * the inherited tracking extraction.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1

/**
 * Every field defaults to null, so an instance can start empty and be filled by setFrom.
 * secondaryClickActions is the one val, and setFrom never sets it.
 */
class ZVideoShowcaseSnippetData(
    var title: ZTextData? = null,
    var subtitle1: ZTextData? = null,
    var leftImage: ImageData? = null,
    var image: ZImageData? = null,
    var media: VideoShowcaseData? = null,
    var id: String? = null,
    var ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    override var clickAction: ActionItemData? = null,
    var topTag: TagData? = null,
    override var verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    var contentDescription: String? = null
) : InteractiveBaseSnippetData(), VerticalSubtitleCardData, UniversalRvData, LifecycleStateListenerData {

    /**
     * Always true, so this snippet opts out of the base class's click tracking.
     */
    override fun disableClickTracking(): Boolean = true
    fun setFrom(networkData: VideoTextSnippetDataType1){
        title = ZTextData.create(36, networkData.title, maxLines = 2)
        subtitle1 = ZTextData.create(23, networkData.subtitle1, colorResId = R.color.sushi_grey_800)
        leftImage = networkData.leftImage
        image = ZImageData.create(networkData.image, placeholderColor = R.color.color_transparent)
        // Media is rebuilt on every call. When the network video is null, only the fixed settings
        // below apply: square corners and a 16:9 ratio, about 1.78.
        media = VideoShowcaseData().apply {
            networkData.video?.let { setFrom(it) }
            makeCornersRounded = false
            aspectRatio = 16f / 9f
        }
        ratingSnippetItemData = networkData.ratingSnippetItemData
        clickAction = networkData.clickAction
        verticalSubtitles = networkData.verticalSubtitles
        extractAndSaveBaseTrackingData(networkData)
        id = networkData.id
        topTag = networkData.topTag
        contentDescription = networkData.contentDescription
    }

}
