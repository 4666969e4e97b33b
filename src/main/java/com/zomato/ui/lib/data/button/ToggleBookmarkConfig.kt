package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a bookmark toggle sends to the bookmark API. bookmarkId is set while the entity is
 * bookmarked and cleared when it is removed.
 */
class ToggleBookmarkConfig(
    @SerializedName("entity_id") @Expose val entityId: String? = null,
    @SerializedName("entity_type") @Expose val entityType: String? = null,
    @SerializedName("source") @Expose val source: String? = null,
    @SerializedName("search_index") @Expose val searchIndex: String? = null,
    @SerializedName("metadata") @Expose val metadata: String? = null,
    @SerializedName("bookmark_id") @Expose var bookmarkId: String? = null
) : Serializable
