/*
 * Adds a premium checkout fragment built from the config into the activity's no_cvv_flow_container
 * and makes that container visible. This happens only while the host activity is alive.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.utils.ActivityUtils
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment

class ShowPremiumCheckout(private val fragment: BaseCartFragment) : (PremiumCheckoutConfig) -> Unit  {
    override fun invoke(data: PremiumCheckoutConfig) {
        fragment.hostActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            // The fragment tag acts as a guard: if a checkout fragment is already attached, a
            // second call adds nothing.
            if (supportFragmentManager.findFragmentByTag("PremiumCheckoutFragment") == null) {
                val container = findViewById<FrameLayout>(R.id.no_cvv_flow_container)
                if (container != null) {
                    // The container's value itself is not used; a null result only stops the
                    // fragment from being added.
                    fragment.checkoutContainer()?.also {

                        // This local name shadows the cart fragment property inside the block, so
                        // the calls below refer to the new checkout fragment.
                        val fragment = PremiumCheckoutFragment.newInstance(
                            data
                        )
                        container.visibility = View.VISIBLE
                        ActivityUtils.addFragment(
                            fragment,
                            container.id,
                            supportFragmentManager,
                            "PremiumCheckoutFragment"
                        )
                    }
                }
            }
        }
    }

}
