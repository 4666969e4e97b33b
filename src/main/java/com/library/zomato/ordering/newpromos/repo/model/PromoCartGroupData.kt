/*
 * Pairs a modifier id with a variant id for one group of a cart item. Either stays null when its
 * JSON key is absent.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoCartGroupData(
    @SerializedName("modifier_id")
    @Expose
    val modifierId: Int? = null,
    
    @SerializedName("variant_id")
    @Expose
    val variantId: Int? = null
) : Serializable
