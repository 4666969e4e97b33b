/*
 * Action payload that pairs API call data with an optional search response; both default to null,
 * so either may be absent.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import java.io.Serializable

data class OpenSearchResultsPageAction(
        @SerializedName("api_data")
        @Expose
        val apiData: ApiCallActionData? = null,
        @SerializedName("response")
        @Expose
        val response: SearchAPIResponse? = null) : Serializable
