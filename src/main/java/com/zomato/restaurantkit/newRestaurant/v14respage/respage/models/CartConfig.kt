/*
 * Carries two nullable cart flags from JSON; null means the key was absent or explicitly null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The second property is filled from the key should_by_pass_clear_cart, so renaming the Kotlin
 * property leaves the JSON mapping unchanged.
 */
data class CartConfig(
    @Expose
    @SerializedName("should_fetch_recommendations")
    val shouldFetchRecommendations: Boolean? = null,
    @Expose
    @SerializedName("should_by_pass_clear_cart")
    val shouldAddToBackendOrderItems: Boolean? = null
) : Serializable {
    override fun toString(): String =
        "CartConfig(shouldFetchRecommendations=$shouldFetchRecommendations, " +
            "shouldAddToBackendOrderItems=$shouldAddToBackendOrderItems)"
}
