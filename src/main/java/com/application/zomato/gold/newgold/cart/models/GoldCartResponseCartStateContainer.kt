/*
 * Gson model that groups a cart's terms, promo and VAT sub-objects with its plan id, each null
 * when its key is missing.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The sub-objects come from the "tnc", "promo" and "vat" keys; the promo one is
 * GoldCartPromoStatusContainer.
 */
data class GoldCartResponseCartStateContainer(
    @SerializedName("tnc")
    @Expose
    val termsConditionContainer: GoldCartTermsConditionContainer? = null,

    @SerializedName("promo")
    @Expose
    val promoStatusContainer: GoldCartPromoStatusContainer? = null,

    @SerializedName("vat")
    @Expose
    val vatInfoContainer: GoldCartVatStatusContainer? = null,

    @SerializedName("plan_id")
    @Expose
    val planId: String? = null
) : Serializable
