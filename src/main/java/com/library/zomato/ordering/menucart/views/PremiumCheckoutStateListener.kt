/*
 * Passes a string state to the premium checkout fragment found by tag. It uses the same checks as
 * the refresh listener: the host activity must be alive and the checkout container must not be
 * null.
 */
package com.library.zomato.ordering.menucart.views

import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment

class PremiumCheckoutStateListener(private val fragment: BaseCartFragment) : (String) -> Unit {
    override fun invoke(data: String) {
        fragment.hostActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            if (fragment.checkoutContainer() != null) {
                takeIf { !it.isFinishing and !it.isDestroyed }
                    ?.supportFragmentManager?.findFragmentByTag("PremiumCheckoutFragment")
                    ?.run { this as? PremiumCheckoutFragment }?.setData(data)
            }
        }
    }
}
