/*
 * Holds header options read from JSON: two flags for padding and rounded corners, and a top
 * radius.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrpConfig(
    @Expose @SerializedName("should_add_padding_in_header") val shouldAddPaddingInHeader: Boolean? = true,
    @Expose @SerializedName("should_round_corner_in_header") val shouldRoundCornerInHeader: Boolean? = true,
    @Expose @SerializedName("top_radius") val topRadius: Int? = null
) : Serializable
