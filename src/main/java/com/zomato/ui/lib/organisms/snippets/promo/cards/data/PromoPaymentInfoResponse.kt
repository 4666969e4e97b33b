/*
 * Gson model for a promo payment reply: status, message, and the JSON key response mapped to
 * paymentInfo; every field defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoPaymentInfoResponse(@SerializedName("status") @Expose val status: String? = null,
                                    @SerializedName("message") @Expose val message: String? = null,
                                    @SerializedName("response") @Expose val paymentInfo: PromoPaymentInfoContainer? = null): Serializable
