/*
 * Restaurant details attached to a video snippet, read by Gson from the JSON keys named in each
 * @SerializedName. Every field carries @Expose, so all of them are still read when Gson excludes
 * fields lacking that annotation.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

class VideoRestaurantData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle: TextData? = null,

    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    @Expose
    @SerializedName("rating")
    val rating: TagData? = null,

    @Expose
    @SerializedName("rating_snippets")
    val ratingSnippets: List<RatingSnippetItemData>? = null,

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
)
