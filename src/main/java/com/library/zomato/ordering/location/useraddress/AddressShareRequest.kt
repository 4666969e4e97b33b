/*
 * Request body for a share-link call, carrying only the address id under address_id.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressShareRequest(
    @SerializedName("address_id")
    @Expose
    val addressId: Int? = null
) : Serializable
