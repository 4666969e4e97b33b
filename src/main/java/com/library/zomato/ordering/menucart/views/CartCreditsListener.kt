/*
 * Routes credits-row events to the cart view model: popup requests go to showPopup and the toggle
 * state goes straight to the repository.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH

class CartCreditsListener(private val fragment: BaseCartFragment) : CartCreditsVH.CartCreditsListener {
    override fun onPopupRequested(data: PopupObject) {
        fragment.cartViewModel?.showPopup(data)
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        // Nothing is saved when either cartViewModel or cartRepo is null.
        fragment.cartViewModel?.cartRepo?.setZomatoCreditEnabled(isChecked)
    }
}
