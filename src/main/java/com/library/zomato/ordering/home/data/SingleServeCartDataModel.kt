package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import java.io.Serializable

/**
 * Click action data of a single-serve (quick meal) snippet: opens the restaurant's menu in the
 * single-serve delivery flow.
 */
data class SingleServeCartDataModel(
        @SerializedName("res_id") @Expose val resId: Int? = null
) : Serializable {

    val menuCartModel: MenuCartInitModel
        get() = MenuCartInitModel(
            resId = resId ?: 0,
            orderType = OrderType.DELIVERY,
            deliveryFlowType = DeliveryFlowType.SINGLE_SERVE
        )
}
