/*
 * Holds Gson-mapped text pieces for showing when a product is next available: a badge, a title and
 * body text, plus the timestamp kept as an unparsed string.
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NextAvailableAt(
    @field:Expose @field:SerializedName("next_available_badge") val nextAvailableBadge: String? = null,
    @field:Expose @field:SerializedName("next_available_text") val nextAvailableText: String? = null,
    @field:Expose @field:SerializedName("next_available_title") val nextAvailableTitle: String? = null,
    @field:Expose @field:SerializedName("next_available_ts") val nextAvailableTs: String? = null,
) : Serializable
