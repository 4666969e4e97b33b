/*
 * Gson model of the shared-address field response: status, address, header, tag field, checkbox
 * and bottom button. The curator reads the address, field and checkbox from it to build the list
 * rows.
 */
package com.application.zomato.location.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class SaveSharedAddressFieldResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("address") @Expose val userAddress: UserAddress? = null,
    @SerializedName("header") @Expose val headerData: HeaderData? = null,
    @SerializedName("field") @Expose val field: Field? = null,
    @SerializedName("checkbox") @Expose val checkBoxData: SharedAddrCheckBoxData? = null,
    @SerializedName("bottom_button") @Expose val saveButton: ButtonData? = null
): Serializable {


    /**
     * The comparison ignores case, so "SUCCESS" counts. A null status never equals "success", so
     * the result is false.
     */
    val isSuccess: Boolean
        get() = status.equals("success", ignoreCase = true)

}
