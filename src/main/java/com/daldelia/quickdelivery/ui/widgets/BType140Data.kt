/*
 * Describes a widget's JSON payload as nested data classes mapped by Gson: the widget holds a
 * title and one SuggestedKeywords block, whose list holds Keywords entries, each carrying a
 * KeywordData action that wraps a KeywordTitle.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BType140Data(
    @SerializedName("suggested_keywords") @Expose val suggestedKeywords: SuggestedKeywords? = null,
    @SerializedName("title") @Expose val title: String? = null
) : BaseWidgetData() {
    /**
     * The JSON key "data" maps here to the keyword list, while inside KeywordData the same key
     * maps to a KeywordTitle object.
     */
    data class SuggestedKeywords(
        @SerializedName("searched_query") @Expose val searchedQuery: String? = null,
        @SerializedName("index") @Expose val index: Int? = null,
        @SerializedName("user_query") @Expose val userQuery: String? = null,
        @SerializedName("data") @Expose val keywords: List<Keywords>? = null
    ) : Serializable

    /**
     * The JSON key "action" fills keywordData, the only property in these classes without a
     * default value.
     */
    data class Keywords(
        @SerializedName("rich_title") @Expose val richTitle: String? = null,
        @SerializedName("title") @Expose val title: String? = null,
        @SerializedName("action") @Expose val keywordData: KeywordData,
        @SerializedName("image_url") @Expose val imageUrl: String? = null,
        @SerializedName("subtitle") @Expose val subtitle: String? = null
    ) : Serializable

    data class KeywordData(
        @SerializedName("type") @Expose val type: String? = null,
        @SerializedName("data") @Expose val data: KeywordTitle? = null
    ) : Serializable

    data class KeywordTitle(@SerializedName("keyword") @Expose val keywordTitle: String? = null) : Serializable
}
