/*
 * A Gson model of the button row under a feed post: a list of toggle buttons read from "buttons",
 * plus the FeedPostComparable ids, which have no serialized names and start null.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * The row of action buttons under a feed post (like, comment, share...).
 */
class HorizontalButtonsSnippetData : BaseSnippetData(), UniversalRvData, FeedPostComparable {

    @Expose
    @SerializedName("buttons")
    val horizontalButtons: List<ToggleButtonData>? = null

    /**
     * Unlike the nullable layout configs of the other snippets, this starts as a new
     * LayoutConfigData, so it is never null.
     */
    var layoutConfigData: LayoutConfigData = LayoutConfigData()

    override var postId: String? = null
    override var resId: String? = null
    override var reviewId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null
}
