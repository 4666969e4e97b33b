/*
 * Gson model of one search keyword with its alias strings and similar-word strings, any of which
 * may be null.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Keyword(
        @Expose @SerializedName("keyword") val keyword:String?,
        @Expose @SerializedName("aliases") val aliases:List<String>?,
        @Expose @SerializedName("similarities") val similarities:List<String>?): Serializable
