/*
 * A Gson model of a type-14 feed snippet: a title, two further titles, a left and a right icon,
 * and the selected icon. It does not implement FeedPostComparable, so it carries no post ids.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A question with two answer icons (type 14); the icon equal to selectedIcon is shown chosen.
 */
class FeedSnippetType14Data : BaseSnippetData(), UniversalRvData {

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null

    @Expose
    @SerializedName("title1")
    val title1Data: TextData? = null

    @Expose
    @SerializedName("title2")
    val title2Data: TextData? = null

    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null

    /**
     * This is the only var here, so the selection can change after parsing.
     */
    @Expose
    @SerializedName("selected_icon")
    var selectedIcon: IconData? = null
}
