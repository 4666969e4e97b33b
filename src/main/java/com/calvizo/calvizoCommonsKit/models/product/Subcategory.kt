/*
 * Gson-mapped subcategory record with id, parent id and name; level and m_score are typed Any, so
 * they hold whatever Gson builds from the JSON value.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Subcategory(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("level") @Expose val level: Any? = null,
    @SerializedName("m_score") @Expose val mScore: Any? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("parent_id") @Expose val parentId: Int? = null
) : Serializable
