/*
 * A Gson model of a type-13 feed post snippet holding a title, a subtitle and an image, read from
 * the "title", "subtitle" and "image" keys. The FeedPostComparable ids and the tracking list have
 * no serialized names and start null. tracking reads through to feedPostTrackingDataList.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An image with a title and a subtitle inside a feed post (type 13).
 */
class FeedSnippetType13Data : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    val subTitleData: TextData? = null

    @Expose
    @SerializedName("image")
    val image: ImageData? = null

    /**
     * This is null unless it is assigned, so readers must handle a missing layout config.
     */
    var layoutConfigData: LayoutConfigData? = null

    val tracking: List<TrackingData>?
        get() = feedPostTrackingDataList

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
