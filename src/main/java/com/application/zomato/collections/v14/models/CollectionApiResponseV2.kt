package com.application.zomato.collections.v14.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A collection and one page of its results; count is the total number of results, so more pages
 * remain while fewer than count are loaded.
 */
class CollectionApiResponseV2(
    @SerializedName("collection_id") @Expose val collectionId: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("description") @Expose val description: String? = null,
    @SerializedName("count") @Expose val count: Int? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null,
    // Key made from the field name, a guess (the share button reads it).
    @SerializedName("collection_url") @Expose val collectionUrl: String? = null
) : Serializable
