/*
 * Gson-mapped, Java-Serializable bundle of a ZomatoLocation with flow identifier, fulfillment type
 * and metadata strings; serializing it needs a non-null location to be serializable too.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

data class LocationFlowParams(
    @SerializedName("location") @Expose val location: ZomatoLocation? = null,
    @SerializedName("flow_identifier") @Expose val flowIdentifier: String? = null,
    @SerializedName("fulfillment_type") @Expose val fulfillmentType: String? = null,
    @SerializedName("metadata") @Expose val metadata: String? = null
) : Serializable
