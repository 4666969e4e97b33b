/*
 * A Gson model of a type-9 feed post snippet: a subtitle, a list of HorizontalSubtitleData counts,
 * and prefix and suffix texts, each read from its JSON key. The FeedPostComparable ids and the
 * tracking list have no serialized names and start null.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The counts line of a feed post (type 9): a subtitle and a button that reads the counts out, as
 * prefix, counts and suffix.
 */
class FeedSnippetType9Data : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null

    /**
     * Each entry's toString gives the count followed by its text, or an empty string while the
     * count is not positive.
     */
    @Expose
    @SerializedName("horizontal_subtitles")
    val horizontalSubtitles: List<HorizontalSubtitleData>? = null

    @Expose
    @SerializedName("prefix_text")
    val prefixText: TextData? = null

    @Expose
    @SerializedName("suffix_text")
    val suffixText: TextData? = null

    var layoutConfigData: LayoutConfigData? = null

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
