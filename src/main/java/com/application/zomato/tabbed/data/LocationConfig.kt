/*
 * Carries three optional location-flow flags that Gson parses from the JSON keys named in
 * @SerializedName.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A null flag means the key was absent or null in the JSON, which is distinct from false.
 */
data class LocationConfig(
    @SerializedName("enable_add_address_v3")
    @Expose
    val enableAddAddressV3: Boolean? = null,

    @SerializedName("should_skip_map_on_confirm_location")
    @Expose
    val shouldSkipMapOnConfirmLocation: Boolean? = null,

    @SerializedName("use_user_defined_distance_in_recent_location")
    @Expose
    val useUserDefinedDistanceInRecentLocation: Boolean? = null
) : Serializable
