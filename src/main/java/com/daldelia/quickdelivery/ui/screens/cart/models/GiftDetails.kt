package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The gift on a cart: who receives it, the sender's message and the gifting page to edit it on.
 */
data class GiftDetails(
    @Expose @SerializedName("page_url") val pageUrl: String? = null,
    @Expose @SerializedName("recipient_mobile_number") val recipientMobileNumber: String? = null,
    @Expose @SerializedName("sender_name") val senderName: String? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable
