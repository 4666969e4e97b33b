package com.library.zomato.ordering.menucart.views

/**
 * On each signal, dismisses the fragment's overlay first and then asks the handler to refresh the
 * cart.
 */
internal class BaseCartFragmentDefaultImpls43(
    private val fragment: BaseCartFragment
) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        fragment.dismissOverlay()
        fragment.cartInteractionHandler().refreshCart()
    }

}
