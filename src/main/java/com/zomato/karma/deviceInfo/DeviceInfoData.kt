package com.zomato.karma.deviceInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The device details sent for a user (0 when nobody is logged in) of a tenant.
 */
data class DeviceInfoData(
    @SerializedName("user_id") @Expose val userId: Long,
    @SerializedName("device_info") @Expose val deviceInfo: DeviceInfoMap,
    @SerializedName("tenant") @Expose val tenant: String,
    @SerializedName("entity_type") @Expose val entityType: String
) : Serializable
