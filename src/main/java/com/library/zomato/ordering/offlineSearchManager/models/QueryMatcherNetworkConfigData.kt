/*
 * Holds one matcher's settings as Gson reads them: a type name, a weight and a threshold, each
 * nullable and null by default.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QueryMatcherNetworkConfigData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("weight") @Expose val weight: Float? = null,
    @SerializedName("threshold") @Expose val threshold: Double? = null
) : Serializable
