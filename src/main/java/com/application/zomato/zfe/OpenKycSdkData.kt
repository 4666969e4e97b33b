/*
 * Wraps a KYC SDK launch request as a type string plus an untyped data payload, and hands its
 * parsing to the Gson adapter named below.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonAdapter(KYCTypeJsonDeserializer::class)
data class OpenKycSdkData(
    @SerializedName(KYC_SDK_TYPE)
    @Expose
    val kycSdkType: String? = null,
    @SerializedName("data")
    @Expose
    val kycSdkData: Any? = null
) : Serializable {
    companion object {
        const val KYC_SDK_TYPE = "type"
    }
}
