/*
 * Carries what a search screen is opened with: the header state, the search APIs to call, the
 * blank-state snippets, the placeholder text, the tracking parameters, an initial query and a
 * theme context.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Two JSON keys map to differently named properties: blank_state_items fills defaultItems and
 * initial_search_query fills searchKeyword; the last four properties are var, so they can change
 * after parsing.
 */
data class OpenSearchClickActionData(
    @SerializedName("header_data") @Expose val headerData: AutoSuggestionStateProviderData? = null,
    @SerializedName("search_apis") @Expose val searchApis: List<APIData>? = null,
    @SerializedName("blank_state_items") @Expose val defaultItems: List<SnippetResponseData>? = null,
    @SerializedName("placeholder") @Expose var placeHolder: TextData? = null,
    @SerializedName("additional_tracking_params") @Expose var additionalTrackingParams: String? = null,
    @SerializedName("initial_search_query") @Expose var searchKeyword: String? = null,
    @SerializedName("theme_context") @Expose var themeContext: String? = null
): Serializable
