/*
 * Gson-mapped serializable result of adding an address, holding an action string and the address
 * as a raw key-value map.
 */
package com.library.zomato.ordering.location.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddAddressResult(
    @SerializedName("address_action")
    @Expose
    val addressAction: String? = null,
    @SerializedName("address_model")
    @Expose
    val addressModel: HashMap<String, Any>? = null
) : Serializable
