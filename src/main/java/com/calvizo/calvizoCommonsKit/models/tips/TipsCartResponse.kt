package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tip cart: the rider tip options, and the order the tip is for.
 */
data class TipsCartResponse(
    @SerializedName("runner_tip") @Expose var runnerTip: RunnerTip? = null,
    @SerializedName("order_id") @Expose var orderId: String? = null,
    @SerializedName("order_status") @Expose var orderStatus: String? = null
) : Serializable
