package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData

/**
 * A recommended (super add-on) item shown in the cart as an order item row. A recommended item
 * that the curator marks emulatingRailItem is drawn and tracked like an item of the rail.
 */
class CartSuperAddonViewHolder(
    itemView: View,
    listener: CartOrderItemViewHolder.CartItemListener?
) : CartOrderItemViewHolder(itemView, listener) {

    override fun bind(cartOrderItemData: CartOrderItemData) {
        super.bind(cartOrderItemData)
        if (cartOrderItemData is CartRecommendedOrderItemData && cartOrderItemData.emulatingRailItem) {
            emulatingRailItem = true
        }
    }
}
