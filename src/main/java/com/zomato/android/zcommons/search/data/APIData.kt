package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One of the search screen's APIs: its type (matched by findSearchApiData) and the request data.
 */
data class APIData(
    @SerializedName("type") @Expose val apiType: String? = null,
    @SerializedName("data") @Expose val data: BaseAPIData? = null
) : Serializable
