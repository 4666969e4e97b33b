/*
 * Hands update data to the fragment together with the host activity's window, which is null when
 * there is no activity.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.repo.UpdateCartData

class UpdateCartListener(private val fragment : BaseCartFragment) : (UpdateCartData) -> Unit {
    override fun invoke(updateCartData: UpdateCartData) {
        fragment.updateCart(updateCartData, fragment.hostActivity()?.window)
    }
}
