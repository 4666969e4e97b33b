/*
 * Maps a level-1 category to JSON through Gson, with the same five keys as Category.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both level and m_score are Any?, so each accepts whatever JSON value appears.
 */
data class Level1Category(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("level") @Expose val level: Any? = null,
    @SerializedName("m_score") @Expose val mScore: Any? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("parent_id") @Expose val parentId: Int? = null
): Serializable
