/*
 * Holds the country id and service type that the payment hash response carries under
 * payments_info, mapped by Gson from snake_case keys.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentConfigInfo(
        @Expose @SerializedName("country_id") val countryId: String,
        @Expose @SerializedName("service_type") val serviceType: String
) : Serializable
