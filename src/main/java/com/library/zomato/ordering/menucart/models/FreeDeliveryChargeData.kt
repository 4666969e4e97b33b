/*
 * Holds the free-delivery threshold amount and two subtexts read from JSON by Gson under
 * snake_case keys.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FreeDeliveryChargeData : Serializable {

    @SerializedName("free_delivery_min_amount")
    @Expose
    var freeDeliveryMinimumAmount: Double = 0.toDouble()

    @SerializedName("free_delivery_warning_subtext")
    @Expose
    var freeDeliveryWarningSubtext: String? = null

    @SerializedName("free_delivery_success_subtext")
    @Expose
    var freeDeliveryAppliedSubtext: String? = null
}
