/*
 * Forwards a tap on the cart action button's text to the view model as a promo tap, passing the
 * row's state unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionButtonViewHolder

class StateCallback(val fragment: BaseCartFragment) : CartActionButtonViewHolder.OnTextClickListener {
    override fun onClick(state: String?) {
        fragment.cartViewModel?.onPromoTapped(state)
    }

}
