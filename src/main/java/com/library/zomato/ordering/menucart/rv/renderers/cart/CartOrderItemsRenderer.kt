/*
 * Binds CartOrderItemsData to a CartTitleViewHolder inflated from cart_order_items. It copies only
 * the plain text of the title and subtitle and makes the whole row clickable.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTitleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders the title and subtitle of cart order items
 * @see CartOrderItemsData
 * @see CartTitleViewHolder
 */

class CartOrderItemsRenderer(private val cartOrderItemsClickListener : CartTitleViewHolder.CartTitleClickListener):
    ViewRenderer<CartOrderItemsData, CartTitleViewHolder> (
        CartOrderItemsData::class.java
    ) {

    override fun createViewHolder(parent : ViewGroup) = CartTitleViewHolder (
        LayoutInflater.from(parent.context).inflate(R.layout.cart_order_items, parent, false), cartOrderItemsClickListener
    )

    override fun bindView(data: CartOrderItemsData, holder: CartTitleViewHolder?) {
        super.bindView(data, holder)
        holder?.apply {
            // Only the text strings are copied, so any styling in the text data is ignored, and a
            // null title or subtitle clears the view.
            title.text = data.title?.text
            subtitle.text = data.subtitle?.text
            // Each bind installs a fresh dispatcher built from the current data and holder. It
            // replaces the previous listener, so a recycled row reports the item it now shows.
            itemView.setOnClickListener( ClickDispatchListener(21 , data, holder) )
        }
    }
}
