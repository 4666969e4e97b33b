/*
 * Renders a clickable bill line in the cart. createViewHolder inflates cart_clickable_bill_item
 * into a CartClickableBillItemViewHolder that keeps this renderer's click listener, and bindView
 * passes each item to the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The listener is non-null, and the same instance goes to every holder this renderer creates.
 */
class ClickableBillItemVR(val cartClickableBillItemClickListener: CartClickableBillItemViewHolder.CartClickableBillItemClickListener)
    : ViewRenderer<CartClickableBillItemData, CartClickableBillItemViewHolder>(CartClickableBillItemData::class.java) {

    override fun bindView(
        item: CartClickableBillItemData,
        holder: CartClickableBillItemViewHolder?
    ) {
        super.bindView(item, holder)
        // With a null holder nothing is bound, though the base bind has already run.
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): CartClickableBillItemViewHolder {
        return CartClickableBillItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_clickable_bill_item, parent, false), cartClickableBillItemClickListener)
    }
}
