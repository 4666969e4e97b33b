/*
 * Gson-mapped badge for a product: a label and text, an image URL, and background and text colors
 * held as raw strings, all null when missing from the JSON.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductBadge(
    @field:Expose @field:SerializedName("label") val label: String? = null,
    @field:Expose @field:SerializedName("text") val text: String? = null,
    @field:Expose @field:SerializedName("image_url") val imageUrl: String? = null,
    @field:Expose @field:SerializedName("bg_color") val bgColor: String? = null,
    @field:Expose @field:SerializedName("text_color") val textColor: String? = null
): Serializable
