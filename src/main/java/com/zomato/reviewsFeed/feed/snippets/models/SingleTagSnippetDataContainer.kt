package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * One review tag of a feed post. A tag with a search query opens a search for reviews with that
 * tag, carrying its data as the action data.
 */
class SingleTagSnippetDataContainer(
    @Expose @SerializedName("data") val data: Data? = null
) : Serializable {

    class Data(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("color") val color: ColorData? = null,
        @Expose @SerializedName("search_query") val searchQuery: String? = null,
        @Expose @SerializedName("category_type") val categoryType: String? = null
    ) : ActionData
}
