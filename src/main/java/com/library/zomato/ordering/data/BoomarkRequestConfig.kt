/*
 * Holds bookmark request fields that map from the JSON keys source, entity_type, search_index and
 * metadata.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * There are no defaults, so all four values must be passed, though each may be null.
 */
data class BoomarkRequestConfig(
        @Expose @SerializedName("source")val source: String?,
        @Expose @SerializedName("entity_type")val entityType: String?,
        @Expose @SerializedName("search_index")val searchIndex: String?,
        @Expose @SerializedName("metadata")val metadata: String?) : Serializable
