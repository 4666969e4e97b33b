package com.library.zomato.ordering.data.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Action payload that opens the KYC verification form: the verification type and post back
 * params for the cart, and the form's url and query params (JSON) for the form screen.
 */
data class OpenKycFlowActionData(
    @SerializedName("kyc_verification_type") @Expose val kycVerificationType: String? = null,
    @SerializedName("post_body_params") @Expose val postBodyParams: String? = null,
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("query_params") @Expose val queryParams: String? = null
) : Serializable
