/*
 * Refetches the cart with true on every trigger and ignores the emitted extra params.
 */
package com.application.zomato.genericcart

internal class ReloadTriggerObserver(
    private val fragment: GenericCartFragment
) : (Map<String, String>?) -> Unit {
    override fun invoke(extraParams: Map<String, String>?) {
        fragment.viewModel.fetchCart(true)
    }
}
