/*
 * Gson model grouping title texts: an auto-suggestion title, the singular and plural similarity
 * titles, and a no-match title, each possibly null.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TitlesConfig(
        @Expose @SerializedName("auto_suggestion_title") val autoSuggestion:TextData?,
        @Expose @SerializedName("similarities_title_data") val similarities:SimilaritiesTitles?,
        @Expose @SerializedName("no_match_title") val noMatch:TextData?): Serializable
