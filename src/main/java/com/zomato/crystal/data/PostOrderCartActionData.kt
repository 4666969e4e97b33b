/*
 * Cart action payload in which only postbackParams and addressId carry Gson annotations; the other
 * four mutable fields are not annotated.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * postbackParams and postBackParams are two separate fields whose names differ only in the case of
 * one letter.
 */
data class PostOrderCartActionData(
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
    @Expose
    @SerializedName("address_id")
    var addressId: Int? = null,
    var tabId: String? = null,
    var resId: String? = null,
    var oldAddressId: Int? = null,
    var postBackParams: String? = null
) : ActionData
