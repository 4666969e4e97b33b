/*
 * Gson-mapped handshake payload carrying a voucher code, SDK data and a success action, plus two
 * unserialized fields the app sets itself.
 */
package com.zomato.cartkit.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class PaymentHandshakeActionData(
    @SerializedName("voucher_code")
    @Expose
    var voucherCode: String? = null,

    @SerializedName("sdk_data")
    @Expose
    var paymentSdkData: String? = null,

    @SerializedName("success_action")
    @Expose
    val successActionData: ActionItemData? = null,

    var isManuallyEnteredVoucherCode: Boolean = false,

    val offerId : String? = null,

) : ActionData
