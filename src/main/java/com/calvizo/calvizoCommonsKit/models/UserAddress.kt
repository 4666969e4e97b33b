package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A saved delivery address. An id of -1 marks an address that is not saved.
 */
data class UserAddress(
    @SerializedName("address_id") @Expose val addressId: Int = -1,
    @SerializedName("location") @Expose val location: LocationDetails? = null,
    @SerializedName("tag") @Expose val tag: String? = null,
    @SerializedName("line1") @Expose val line1: String? = null,
    @SerializedName("line2") @Expose val line2: String? = null,
    @SerializedName("geo_hash") @Expose val geoHash: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("display_address_line") @Expose val displayAddressLine: String? = null
) : Serializable {

    /**
     * The name the address is saved for, shown as the gift's recipient.
     */
    val recepientName: String?
        get() = name
}
