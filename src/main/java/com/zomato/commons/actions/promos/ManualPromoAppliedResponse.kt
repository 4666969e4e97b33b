package com.zomato.commons.actions.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The reply to a promo code typed in by the user: whether it applied, and the message to show.
 */
class ManualPromoAppliedResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null
) : Serializable
