/*
 * Parses a JSON list of trending searches for a widget. Each search pairs an image URL with a
 * keyword.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BType129Data(
        @Expose
        @SerializedName("trending_searches_list")
        val trendingSearches: List<TrendingSearches?>? = null
) : BaseWidgetData() {
    /**
     * The JSON key "keyword" fills title and "image_url" fills image. The class implements
     * Serializable, so entries can go through Java serialization.
     */
    data class TrendingSearches(
            @Expose
            @SerializedName("image_url")
            val image: String? = null,
            @Expose
            @SerializedName("keyword")
            val title: String? = null
    ) : Serializable
}
