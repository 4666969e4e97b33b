/*
 * Renders CartBillItemData rows in a RecyclerView by inflating the cart_bill_item layout into a
 * CartBillItemViewHolder and passing each item to that holder's bind method. The optional
 * interaction listener given to the renderer is handed to every holder it creates.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartBillItemVR(val interactionListener: CartBillItemViewHolder.CartBillItemInteraction? = null) : ViewRenderer<CartBillItemData, CartBillItemViewHolder>(CartBillItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartBillItemViewHolder {
        return CartBillItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_item, parent, false), interactionListener)
    }

    override fun bindView(item: CartBillItemData, holder: CartBillItemViewHolder?) {
        super.bindView(item, holder)
        // The holder is nullable here, so binding is skipped when none is passed.
        holder?.bind(item)
    }
}
