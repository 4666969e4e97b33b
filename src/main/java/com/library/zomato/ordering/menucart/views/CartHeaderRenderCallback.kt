/*
 * Passes cart header data, which may be null, straight to the fragment's cart header rendering.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData

class CartHeaderRenderCallback(private val fragment: BaseCartFragment) : Function1<CartHeaderData?,Unit> {

    override fun invoke(data: CartHeaderData?) {
        fragment.renderCartHeader(data)
    }
}
