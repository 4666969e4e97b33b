/*
 * Deferred action that sets the cart repository's gold state to 2 for the captured source.
 */
package com.library.zomato.ordering.menucart.viewmodels

class GoldUnlockAnimationCompleteAction(private val model: CartFragmentViewModel, private val source: Int) : () -> Unit {
    override fun invoke() {
        model.cartRepo.updateGoldState(2, source)
    }
}
