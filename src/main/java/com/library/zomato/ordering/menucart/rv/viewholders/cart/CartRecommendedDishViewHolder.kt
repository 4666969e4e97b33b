package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One card of the cart's recommendation rail: the cart item row with the unit price split into
 * the full price and the final price.
 */
class CartRecommendedDishViewHolder(
    itemView: View,
    listener: CartItemListener?
) : CartOrderItemViewHolder(itemView, listener) {

    val originalPrice: ZTextView? = itemView.findViewById(R.id.recommended_dish_original_price)
    val finalUnitPrice: ZTextView? = itemView.findViewById(R.id.recommended_dish_final_unit_price)
}
