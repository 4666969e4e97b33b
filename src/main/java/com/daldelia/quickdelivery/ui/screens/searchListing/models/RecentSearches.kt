/*
 * A record of one earlier search (its type, keyword, display label and time), read and written by
 * Gson and serializable through Java; every field is nullable.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only timestamp is a var, so it can be reset after the record is created.
 */
data class RecentSearches(
    @Expose @SerializedName("type") val searchType: SearchType? = null,
    @Expose @SerializedName("keyword") val keyword: String? = null,
    @Expose @SerializedName("display_name") val displayName: String? = null,
    @Expose @SerializedName("timestamp") var timestamp: Long? = null
) : Serializable
