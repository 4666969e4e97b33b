package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData

/**
 * Hands each CartDialogData it receives directly to the fragment, which shows it as a cart dialog.
 */
internal class BaseCartFragmentDefaultImpls53(
    private val fragment: BaseCartFragment
) : Function1<CartDialogData, Unit> {
    override fun invoke(it: CartDialogData) {
        fragment.showCartDialog(it)
    }

}
