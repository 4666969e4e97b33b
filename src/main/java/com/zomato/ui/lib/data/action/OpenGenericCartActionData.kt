/*
 * Describes how to open a generic cart: one API call loads the cart, a second places the order,
 * and a params object carries extras such as the service type.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

data class OpenGenericCartActionData(
    @Expose
    @SerializedName("cart_api")
    val cartApiActionData: ApiCallActionData? = null,
    @Expose
    @SerializedName("place_order_api")
    val placeOrderApiActionData: ApiCallActionData? = null,
    @Expose
    @SerializedName("params")
    val params: OpenGenericCartParamsData? = null
) : Serializable
