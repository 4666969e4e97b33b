/*
 * Gson model of a home feed response: the "results" snippet list, has_more as an Int with a Kotlin
 * default of 0, and the raw postback_params string.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

class HomeResponse(@SerializedName("results")
                   @Expose
                   val snippetDataList :List<SnippetResponseData>?,
                   @SerializedName("has_more")
                   @Expose
                   val hasMore : Int = 0,
                   @SerializedName("postback_params")
                   @Expose
                   val postBackParams : String?)
