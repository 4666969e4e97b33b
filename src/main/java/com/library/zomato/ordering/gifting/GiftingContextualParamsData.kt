package com.library.zomato.ordering.gifting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the gifting page was opened with and what the user picked since: the recipient contact,
 * the delivery address and the message. It goes to the server as the "gift" contextual params.
 */
data class GiftingContextualParamsData(
    @SerializedName("contact_id") @Expose val contactId: String? = null,
    @SerializedName("address_id") @Expose val addressId: String? = null,
    @SerializedName("message_id") @Expose val messageId: String? = null,
    @SerializedName("message_text") @Expose val messageText: String? = null,
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
) : Serializable
