/*
 * Records one selected entity with its group, rank, price, tags and metadata strings, each null
 * when its JSON key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectedEntityData(
    @Expose @SerializedName("group_id") val groupId: String? = null,
    @Expose @SerializedName("entity_id") val entityId: String? = null,
    @Expose @SerializedName("rank") val rank: Int? = null,
    @Expose @SerializedName("price") val price: Double? = null,
    @Expose @SerializedName("item_metadata") val itemMetadata: String? = null,
    @Expose @SerializedName("tag_slugs") val tagIds: List<String>? = null,
    @Expose @SerializedName("metadata") private var trackingMetadata: String? = null,
    ) : Serializable
