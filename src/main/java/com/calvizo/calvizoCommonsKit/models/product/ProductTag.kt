/*
 * Gson-mapped product tag with styling strings; text alone is var, and changing it changes equals
 * and hashCode.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductTag(
    @field:Expose @field:SerializedName("type") val type: ProductTagType? = null,
    @field:Expose @field:SerializedName("text") var text: String? = null,
    @field:Expose @field:SerializedName("text_color") val textColor: String? = null,
    @field:Expose @field:SerializedName("bg_color") val backgroundColor: String? = null,
    @field:Expose @field:SerializedName("icon") val icon: String? = null,
): Serializable
