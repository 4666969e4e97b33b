package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Title and subtitle of the accordion that holds the menu search results the filters left out.
 */
data class UnfilteredSearchResultsConfigData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null
) : Serializable
