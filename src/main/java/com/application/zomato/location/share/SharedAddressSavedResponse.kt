/*
 * Server reply to a shared address save, with status, message and the saved address.
 */
package com.application.zomato.location.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import java.io.Serializable

data class SharedAddressSavedResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("user_address") @Expose val userAddress: UserAddress? = null
): Serializable {
    /**
     * True only when status is "success" in any letter case; a null status gives false.
     */
    val isSuccess: Boolean
        get() = "success".equals(status, ignoreCase = true)
}
