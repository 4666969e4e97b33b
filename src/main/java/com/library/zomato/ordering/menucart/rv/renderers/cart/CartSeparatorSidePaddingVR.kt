/*
 * Renders a side-padded cart separator: createViewHolder inflates cart_separator_side_padding into
 * a CartSeparatorSidePaddingVH.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartSeparatorSidePaddingVR : ViewRenderer<CartSeparatorSidePaddingData, CartSeparatorSidePaddingVH>(CartSeparatorSidePaddingData::class.java){
    /**
     * Only the base bind runs, so nothing from CartSeparatorSidePaddingData is written to the view
     * and every separator looks the same.
     */
    override fun bindView(item: CartSeparatorSidePaddingData, holder: CartSeparatorSidePaddingVH?) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): CartSeparatorSidePaddingVH {
        return CartSeparatorSidePaddingVH(LayoutInflater.from(parent.context).inflate(R.layout.cart_separator_side_padding, parent, false))
    }
}
