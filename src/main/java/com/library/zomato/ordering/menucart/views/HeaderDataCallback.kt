/*
 * Forwards header data, which may be null, to the fragment so it is rendered into the fragment's
 * header view and header container.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData

class HeaderDataCallback(private val fragment: BaseCartFragment) : Function1<CartHeaderData?,Unit> {

    override fun invoke(data: CartHeaderData?) {
        fragment.setHeaderData(fragment.getHeaderView(), data, fragment.getHeaderContainer())
    }
}
