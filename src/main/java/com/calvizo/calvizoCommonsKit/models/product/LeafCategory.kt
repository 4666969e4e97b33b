/*
 * Maps a leaf category to JSON through Gson, with the same keys as Category but different field
 * types.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here level must be a JSON string, while m_score may be any type.
 */
data class LeafCategory(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("level") @Expose val level: String? = null,
    @SerializedName("m_score") @Expose val mScore: Any? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("parent_id") @Expose val parentId: Int? = null
) : Serializable
