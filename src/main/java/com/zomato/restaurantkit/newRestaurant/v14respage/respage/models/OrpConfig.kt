/*
 * Gson-mapped header styling: two boolean switches and an optional top radius, Serializable as a
 * whole.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which keeps
 * both flags true when their keys are absent.
 */
data class OrpConfig(
    @SerializedName("should_add_padding_in_header")
    @Expose
    val shouldAddPaddingInHeader: Boolean? = true,
    @SerializedName("should_round_corner_in_header")
    @Expose
    val shouldRoundCornerInHeader: Boolean? = true,
    @SerializedName("top_radius")
    @Expose
    val topRadius: Int? = null
) : Serializable
