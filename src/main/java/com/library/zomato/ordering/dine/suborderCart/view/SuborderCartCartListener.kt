/*
 * Relays the two cart item actions to the view model: the primary one reloads the page and the
 * secondary one dismisses the sheet, and both are skipped when the view model is null.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder

class SuborderCartCartListener(val fragment: DineSuborderCartFragment) : CartItemViewHolder.CartItemActionListener {
    override fun onPrimaryAction() {
        fragment.viewModel?.reloadPage()
    }

    override fun onSecondaryAction() {
        fragment.viewModel?.dismissSheet()
    }
}
