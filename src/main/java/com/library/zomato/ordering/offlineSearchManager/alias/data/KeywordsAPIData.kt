/*
 * Gson payload holding the keyword list and the title config, which is read from the JSON field
 * named config.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeywordsAPIData(
        @Expose @SerializedName("keywords") val keywords:List<Keyword>?,
        @Expose @SerializedName("config") val titleConfig:TitlesConfig?): Serializable
