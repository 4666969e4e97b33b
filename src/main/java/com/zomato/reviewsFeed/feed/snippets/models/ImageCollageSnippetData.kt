package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * The photos of a feed post, shown as a collage of up to three with a count of the rest.
 */
class ImageCollageSnippetData : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("photos")
    val photos: List<ZPhotoDetails.Container>? = null

    var layoutConfigData: LayoutConfigData = LayoutConfigData()

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
