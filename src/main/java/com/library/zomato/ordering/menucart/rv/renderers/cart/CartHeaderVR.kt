/*
 * Renders the cart header row. createViewHolder inflates the cart_header layout into a
 * CartHeaderViewHolder with this renderer's listener, and bindView passes each CartHeaderData to
 * the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The listener may be null, and it is handed unchanged to each new holder.
 */
class CartHeaderVR(private val headerListener: CartHeaderViewHolder.CartHeaderListener?)
    : ViewRenderer<CartHeaderData, CartHeaderViewHolder>(CartHeaderData::class.java) {

    override fun bindView(item: CartHeaderData, holder: CartHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): CartHeaderViewHolder {
        return CartHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_header, parent, false), headerListener)
    }
}
