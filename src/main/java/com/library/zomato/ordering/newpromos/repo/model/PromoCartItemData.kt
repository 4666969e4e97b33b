/*
 * Describes one dish in the cart: its variant, quantity, type string and a list of
 * PromoCartGroupData modifier and variant pairs.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle a null quantity or groups list rather than
 * assume zero or empty.
 */
data class PromoCartItemData(
    @SerializedName("groups")
    @Expose
    val groups: List<PromoCartGroupData>? = null,
    
    @SerializedName("variant_id")
    @Expose
    val variantId: Int? = null,
    
    @SerializedName("quantity")
    @Expose
    val quantity: Int? = null,
    
    @SerializedName("dish_type")
    @Expose
    val dishType: String? = null
) : Serializable
