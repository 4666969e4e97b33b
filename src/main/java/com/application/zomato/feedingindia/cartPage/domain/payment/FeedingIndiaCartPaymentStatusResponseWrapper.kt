/*
 * Wraps the status response under the JSON key response; if that key is missing, the field is
 * null.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedingIndiaCartPaymentStatusResponseWrapper(
    @Expose
    @SerializedName("response")
    val response: FeedingIndiaCartPaymentStatusResponse?
) : Serializable
