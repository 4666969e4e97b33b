package com.library.zomato.ordering.menucart.views

/**
 * On each signal, asks the cart interaction handler to process its pending actions. The payload is
 * ignored.
 */
internal class BaseCartFragmentDefaultImpls45(
    private val fragment: BaseCartFragment
) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        fragment.cartInteractionHandler().processPendingActions()
    }

}
