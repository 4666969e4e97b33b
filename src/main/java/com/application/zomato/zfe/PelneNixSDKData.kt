/*
 * Gson-mapped fields for a PelneNix SDK session: a KYC unique id, a request id, a url and a
 * username, all nullable and null by default.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PelneNixSDKData(
    @SerializedName("kyc_unique_id") @Expose val kycUniqueID: String? = null,
    @SerializedName("request_id") @Expose val requestId: String? = null,
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("username") @Expose val username: String? = null
): Serializable
