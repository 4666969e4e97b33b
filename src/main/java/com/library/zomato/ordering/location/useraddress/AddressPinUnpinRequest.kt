/*
 * Request body for pinning or unpinning an address, serialized by Gson as address_id and
 * should_pin_address; both fields default to null.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressPinUnpinRequest(
    @SerializedName("address_id")
    @Expose
    val addressId: Int? = null,
    @SerializedName("should_pin_address")
    @Expose
    val pin: Boolean? = null
) : Serializable
