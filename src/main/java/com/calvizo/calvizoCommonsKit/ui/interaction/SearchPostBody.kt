/*
 * Builds a Gson-serializable search request body from an optional nested location, a postback
 * string, a load-more flag and a count that defaults to 10.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchPostBody(
    @SerializedName("location")
    @Expose
    val locationPost: LocationPostBody? = null,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String?=null,
    @SerializedName("load_more")
    @Expose
    val loadMore: Boolean = false,
    @SerializedName("count")
    @Expose
    val count: Int = 10
)
