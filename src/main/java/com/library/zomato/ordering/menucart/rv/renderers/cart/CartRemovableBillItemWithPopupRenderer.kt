/*
 * Connects CartRemovableBillItemWithPopupData items to rows inflated from
 * cart_removable_bill_item_with_popup. The interaction listener is handed to the holder once, when
 * the holder is created. Each bind then passes the item to the holder's own bind, so all per-item
 * view setup lives in the holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemPopupViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The renderer used to inflate and bind the [CartRemovableBillItemPopupViewHolder]
 * @param cartRemovableBillItemWithPopupRemoveListener - The click listener object for the remove button
 */
class CartRemovableBillItemWithPopupRenderer(val cartRemovableBillItemWithPopupRemoveListener: CartRemovableBillItemPopupViewHolder.OnBillItemInteractionListener) : ViewRenderer<CartRemovableBillItemWithPopupData, CartRemovableBillItemPopupViewHolder> (CartRemovableBillItemWithPopupData::class.java) {

    public override fun createViewHolder(parent: ViewGroup): CartRemovableBillItemPopupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_removable_bill_item_with_popup, parent, false)
        return CartRemovableBillItemPopupViewHolder(view, cartRemovableBillItemWithPopupRemoveListener)
    }

    override fun bindView(item: CartRemovableBillItemWithPopupData, holder: CartRemovableBillItemPopupViewHolder?) {
        super.bindView(item, holder)
        // With a null holder only the super call runs and nothing else is bound.
        holder?.bind(item)
    }
}
