/*
 * Cart flags read from JSON. shouldAddToBackendOrderItems is filled from the key
 * should_by_pass_clear_cart, not from a key matching its own name.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartConfig(
    @SerializedName("should_fetch_recommendations")
    @Expose
    val shouldFetchRecommendations: Boolean? = null,
    @SerializedName("should_by_pass_clear_cart")
    @Expose
    val shouldAddToBackendOrderItems: Boolean? = null) : Serializable
