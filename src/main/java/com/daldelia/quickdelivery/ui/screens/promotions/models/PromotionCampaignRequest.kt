/*
 * Gson body for the promotions call, giving the asset type and cart id under snake_case keys.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionCampaignRequest(
    @Expose
    @SerializedName("asset_type")
    val assetType: String,

    @Expose
    @SerializedName("cart_id")
    val cartId: String
)
