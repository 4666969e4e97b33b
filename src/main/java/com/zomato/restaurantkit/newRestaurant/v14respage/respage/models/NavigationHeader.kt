/*
 * Holds a navigation header's two titles, one for the expanded state and one for the collapsed
 * state, each nullable and read from its annotated JSON key.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class NavigationHeader(
    @Expose
    @SerializedName("expanded_title")
    val expandedTitle: TextData? = null,

    @Expose
    @SerializedName("collapsed_title")
    val collapsedTitle: TextData? = null,
) : Serializable {
    override fun toString(): String =
        "NavigationHeader(expandedTitle=$expandedTitle, collapsedTitle=$collapsedTitle)"
}
