/*
 * Gson-mapped action payload with a url, a voucher code and optional actions for success and
 * failure; every field is nullable and defaults to null, so absent JSON keys stay null.
 */
package com.zomato.cartkit.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class FetchPaymentInfoActionData(
    @SerializedName("url")
    @Expose
    val url: String? = null,

    @SerializedName("voucher_code")
    @Expose
    val voucherCode: String? = null,

    @SerializedName("success_action")
    @Expose
    val successActionData: ActionItemData? = null,

    @SerializedName("failure_action")
    @Expose
    val failureAction: ActionItemData? = null
) : ActionData
