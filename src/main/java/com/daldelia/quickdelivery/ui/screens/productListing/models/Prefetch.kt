/*
 * Holds prefetched listing content keyed by string, either as full widget responses under
 * with_data or as URL strings under with_url.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Prefetch(
    @Expose
    @SerializedName("with_data")
    val withData: LinkedHashMap<String, @JvmSuppressWildcards ProductListingWidgetsResponse>? = null,
    @Expose
    @SerializedName("with_url")
    val withUrl: LinkedHashMap<String, String>? = null
) : Serializable
