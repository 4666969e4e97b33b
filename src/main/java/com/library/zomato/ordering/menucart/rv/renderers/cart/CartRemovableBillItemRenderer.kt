/*
 * Renders a removable bill item row. createViewHolder inflates the cart_removable_bill_item layout
 * into a CartRemovableBillItemViewHolder, which gets the remove listener passed to the
 * constructor. bindView runs the base bind and then hands the item to the holder's own bind, and
 * the renderer does nothing further with the item.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartRemovableBillItemRenderer(
    val cartRemovableBillItemWithPopupRemoveListener: CartRemovableBillItemViewHolder.OnBillItemRemoveListener
) : ViewRenderer<CartRemovableBillItemData, CartRemovableBillItemViewHolder>(
    CartRemovableBillItemData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): CartRemovableBillItemViewHolder {
        val parentView =
            LayoutInflater.from(parent.context).inflate(R.layout.cart_removable_bill_item, parent, false)
        return CartRemovableBillItemViewHolder(parentView, cartRemovableBillItemWithPopupRemoveListener)
    }

    override fun bindView(
        item: CartRemovableBillItemData,
        holder: CartRemovableBillItemViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.apply {
            bind(item)
        }
    }
}
