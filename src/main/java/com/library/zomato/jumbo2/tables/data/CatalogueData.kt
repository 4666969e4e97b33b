/*
 * Holds one catalogue entry as Gson maps it from JSON, the innermost level below a subcategory,
 * with an optional nested rating.
 */
package com.library.zomato.jumbo2.tables.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CatalogueData(
    @SerializedName("catalogue_id") @Expose val catalogueId: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("rank") @Expose val rank: String? = null,
    @SerializedName("rating_details") @Expose val ratingDetails: MenuRatingDetails? = null,
) : Serializable
