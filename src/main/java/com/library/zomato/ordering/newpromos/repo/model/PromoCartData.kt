/*
 * Holds a cart snapshot whose JSON keys Gson maps to these property names through SerializedName,
 * and Serializable lets the whole object tree pass through Java serialization.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Charges and totals share PromoCartChargesData. Every field is nullable and defaults to null, so
 * a missing key leaves null rather than an empty list.
 */
data class PromoCartData(
    @SerializedName("charges")
    @Expose
    val chargesData: List<PromoCartChargesData>? = null,
    
    @SerializedName("totals")
    @Expose
    val totalsData: List<PromoCartChargesData>? = null,
    
    @SerializedName("applied_offer")
    @Expose
    val appliedOfferData: List<PromoCartAppliedOfferData>? = null,
    
    @SerializedName("dish_items")
    @Expose
    val itemsData: List<PromoCartItemData>? = null,
    
    @SerializedName("additional_params")
    @Expose
    val additionalParams: String? = null
) : Serializable
