/*
 * Forwards cart header data, which may be null, to the fragment so it is rendered into the
 * fragment's cart header view and container.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData

class CartHeaderCallback(private val fragment: BaseCartFragment) : Function1<CartHeaderData?,Unit> {

    override fun invoke(data: CartHeaderData?) {
        fragment.setHeaderData(fragment.getCartHeaderView(), data, fragment.getCartHeaderContainer())
    }
}
