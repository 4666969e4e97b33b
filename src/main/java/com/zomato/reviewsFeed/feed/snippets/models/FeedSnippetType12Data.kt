/*
 * A Gson model of a type-12 feed post snippet: a title, a rating snippet and a list of tags, read
 * from the "title", "rating_snippet" and "tags" keys. The FeedPostComparable fields have no
 * serialized names and start null. tracking returns feedPostTrackingDataList directly, so it stays
 * null until that list is assigned.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A rated item of a feed post (type 12): its name, the rating given and the tags chosen.
 */
class FeedSnippetType12Data : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("rating_snippet")
    val ratingSnippet: RatingSnippetItemData? = null

    @Expose
    @SerializedName("tags")
    val tags: List<TagData>? = null

    var layoutConfigData: LayoutConfigData? = null

    val tracking: List<TrackingData>?
        get() = feedPostTrackingDataList

    /**
     * These are assigned after parsing; arePostsSame matches an id against postId and reviewId.
     */
    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
