/*
 * Maps one product category to and from JSON through Gson, using the snake_case keys named in the
 * annotations.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields default to null, so absent keys stay null; level takes whatever JSON type arrives.
 */
data class Category(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("level") @Expose val level: Any? = null,
    @SerializedName("m_score") @Expose val mScore: Int? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("parent_id") @Expose val parentId: Int? = null
): Serializable
