/*
 * Makes the premium checkout fragment already attached to the host activity refresh. It does this
 * only when the activity is alive and the cart fragment has a checkout container.
 */
package com.library.zomato.ordering.menucart.views

import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment

class PremiumCheckoutRefreshListener(private val fragment: BaseCartFragment): (Unit) -> Unit {
    override fun invoke(data: Unit) {
        fragment.hostActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            if (fragment.checkoutContainer() != null) {
                // The liveness check runs again on the same activity; if no fragment carries the
                // tag, or it is another type, nothing happens.
                takeIf { !it.isFinishing and !it.isDestroyed }
                    ?.supportFragmentManager?.findFragmentByTag("PremiumCheckoutFragment")
                    ?.run { this as? PremiumCheckoutFragment }?.apply {
                        shouldRefresh = true
                        refresh()
                    }
            }
        }
    }
}
