/*
 * Passes header data, which may be null, straight to the fragment's header update.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CartResHeader

class CartHeaderListener(private val fragment : BaseCartFragment) : (CartResHeader?) -> Unit {
    override fun invoke(toolbarTextData: CartResHeader?) {
        fragment.updateHeader(toolbarTextData)
    }
}
