/*
 * Wraps one prebuilt CartGoldItemView, which is passed to LifecycleViewRenderer as both
 * constructor arguments, and forwards window attach and detach events straight to that view.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import com.library.zomato.ordering.data.CartGoldItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LifecycleViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class CartGoldItemVR2(private val holder: CartGoldItemView) : LifecycleViewRenderer<CartGoldItemData>(holder, holder), ViewRenderer {

    override fun onAttachToWindow() {
        holder.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        holder.onDetachFromWindow()
    }
}
