/*
 * Deferred action that sets the cart repository's gold state to 0 for the captured original
 * source.
 */
package com.library.zomato.ordering.menucart.viewmodels

class PerformGoldAction(private val model: CartFragmentViewModel, private val originalSource: Int) : () -> Unit {
    override fun invoke() {
        model.cartRepo.updateGoldState(0, originalSource)
    }
}
