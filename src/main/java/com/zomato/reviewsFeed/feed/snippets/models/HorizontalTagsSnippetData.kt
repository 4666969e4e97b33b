package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The liked and disliked tags of a reviewed post, one row for each category (POSITIVE, NEGATIVE).
 */
class HorizontalTagsSnippetData : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("tags")
    val feedTags: List<FeedTags>? = null

    @Expose
    @SerializedName("icon_positive")
    val iconPositive: IconData? = null

    @Expose
    @SerializedName("icon_negative")
    val iconNegative: IconData? = null

    /**
     * Collapsed rows show the first two tags and a "+N" tag for the rest.
     */
    var collapsed: Boolean = false

    val isCollapsed: Boolean
        get() = collapsed

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null

    /**
     * The tags of one category.
     */
    class FeedTags(
        @Expose @SerializedName("tags") val tagList: List<SingleTagSnippetDataContainer>? = null
    ) : Serializable {
        /**
         * The first tag, whose category names the row.
         */
        fun tagToShow(): SingleTagSnippetDataContainer.Data? = tagList?.firstOrNull()?.data
    }
}
