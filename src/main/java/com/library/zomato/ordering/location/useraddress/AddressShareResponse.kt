/*
 * Share-link reply with a status and a message; ShareAddressCallback uses the message as the error
 * text when isSuccess is false.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressShareResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("address_sharing_message")
    @Expose
    val sharingMsg: String? = null
) : Serializable {
    /**
     * Case-insensitive match, so "SUCCESS" passes; a null status gives false.
     */
    val isSuccess: Boolean
        get() = "success".equals(status, true)
}
