/*
 * Gson model of the location-search reply, read by SearchResultsCallback. Its status must equal
 * "success" for suggestions to count, while the empty-result label, retain flag and top snippets
 * are passed on in either outcome.
 */
package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.CountryModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class LocationSearchResultsResponse(
    @SerializedName("status")
    @Expose
    var status: String? = null,
    @SerializedName("location_suggestions")
    @Expose
    var locationSuggestions: ArrayList<CountryModel>? = null,
    @SerializedName("empty_result_error_label")
    @Expose
    val emptyResultError: TextData? = null,
    @SerializedName("should_retain_results")
    @Expose
    val shouldRetainResults: Boolean? = null,
    @SerializedName("top_search_snippets_v2")
    @Expose
    val topSearchSnippetsV2: List<TopSearchSnippetV2>? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
) : Serializable
