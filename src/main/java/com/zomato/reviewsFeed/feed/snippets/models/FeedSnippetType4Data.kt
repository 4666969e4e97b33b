/*
 * A Gson model of a type-4 feed snippet: an image, a title, two subtitles, a tag, a toggle button
 * and a click action, each read from its own JSON key. It does not implement FeedPostComparable,
 * so no post ids or post tracking are copied onto it.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * A restaurant card of the feed (type 4) with a bookmark-like toggle on the right.
 */
class FeedSnippetType4Data : BaseSnippetData(), UniversalRvData {

    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null

    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null

    @Expose
    @SerializedName("tag")
    val tagData: TagData? = null

    @Expose
    @SerializedName("toggle_button")
    val rightToggleButton: ToggleButtonData? = null

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null

    /**
     * This is null unless it is assigned after parsing.
     */
    var layoutConfigData: LayoutConfigData? = null

    /**
     * This returns the inherited trackingDataList rather than holding a list of its own, so it
     * follows any change to that list.
     */
    val trackingData: List<TrackingData>?
        get() = trackingDataList
}
