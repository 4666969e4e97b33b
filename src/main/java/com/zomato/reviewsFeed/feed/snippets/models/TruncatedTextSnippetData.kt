package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.TranslationData

/**
 * The text of a review in a feed post, cut short with a "more" tail where the curator asks for it,
 * and its translation.
 */
class TruncatedTextSnippetData : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("translation_data")
    val translationData: TranslationData? = null

    var truncated: Boolean = false

    val isTruncated: Boolean
        get() = truncated

    /**
     * The markdown text of the review that is shown.
     */
    val currentReviewText: String?
        get() = titleData?.text

    var layoutConfigData: LayoutConfigData = LayoutConfigData()

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
