/*
 * Turns one OrderItem into a tappable bill line by reading its name, costs, type, colours and
 * image once, at construction, into read-only fields. Only showDash can change later.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A bill line that opens a popup when tapped: the popup lists popupItems (the items behind the
 * line) or shows the line's own custom popup.
 */
class CartClickableBillItemData(
    val orderItem: OrderItem,
    val popupItems: List<OrderItem>? = null,
    val resId: String? = null
) : UniversalRvData, Serializable {
    val title: String? = orderItem.item_name
    val cost: String? = orderItem.display_cost
    val originalCost: String? = orderItem.actualDisplayCost
    val billItemType: String? = orderItem.type
    val titleColor: Int = CommonLib.parseColor(orderItem.itemNameColor)
    val costColor: Int = CommonLib.parseColor(orderItem.displayCostColor)
    val originalCostColor: Int = ResourceUtils.getColor(R.color.sushi_red_500)
    /**
     * If orderItem.bgColor cannot be parsed, the line takes the cart_bill_background colour.
     */
    val bgColor: Int = CommonLib.parseColorOrDefault(ResourceUtils.getColor(R.color.cart_bill_background), orderItem.bgColor)
    val priceLeftImage: ImageData? = orderItem.priceLeftImage
    /**
     * popupItems win whenever they are non-null; customPopupObj is used only without them. With
     * both null there is no popup.
     */
    val popupData: Any? = popupItems ?: orderItem.customPopupObj
    var showDash: Boolean = false
}
