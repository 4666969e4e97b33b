package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A dish of a reviewed order with the stars it was given.
 */
class FeedSnippetTypeDishRatingData(
    @Expose @SerializedName("title") val dishName: TextData? = null,
    @Expose @SerializedName("rating") val rating: Double = 0.0
) : BaseSnippetData(), UniversalRvData
