/*
 * Reply to a pin or unpin call; only the status string is read.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressPinUnpinResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null
) : Serializable {
    /**
     * True when status equals "success" ignoring case, and false for a null status.
     */
    val isSuccess: Boolean
        get() = "success".equals(status, true)
}
