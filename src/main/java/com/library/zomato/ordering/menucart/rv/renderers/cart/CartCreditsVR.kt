/*
 * Renders the cart credits row. createViewHolder inflates the cart_credits layout into a
 * CartCreditsVH that holds this renderer's click listener, and bindView hands each CartCreditsData
 * to the holder's own bind, so the field mapping lives in the holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartCreditsVR(val catCreditsClickListener: CartCreditsVH.CartCreditsListener) :
    ViewRenderer<CartCreditsData, CartCreditsVH>(CartCreditsData::class.java) {

    override fun bindView(item: CartCreditsData, holder: CartCreditsVH?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): CartCreditsVH {
        return CartCreditsVH(LayoutInflater.from(parent.context).inflate(R.layout.cart_credits, parent, false), catCreditsClickListener)
    }
}
