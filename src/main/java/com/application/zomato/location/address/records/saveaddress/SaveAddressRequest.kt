/*
 * Wraps the current address form model as the body of the save call, which Gson writes under the
 * key "model".
 */
package com.application.zomato.location.address.records.saveaddress

import com.application.zomato.location.address.model.AddressFormModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaveAddressRequest(
    @Expose
    @SerializedName("model")
    val model: AddressFormModel?
) : Serializable
