package com.library.zomato.ordering.dynamicApiCall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

// Data model for JSON response.
open class DynamicApiDataResponse(
    @SerializedName("results") @Expose val snippetDataList: List<SnippetResponseData>? = null
) : Serializable
