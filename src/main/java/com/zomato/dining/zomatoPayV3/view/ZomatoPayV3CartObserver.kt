package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.zomato.cartkit.CartUtils

/**
 * Observer for the pay button and the no-CVV flow: 0 shows or hides the pay button's loader, any
 * other kind removes the no-CVV fragment that CartPaymentObserver showed, hiding its container.
 */
class ZomatoPayV3CartObserver(val cartFragment: ZomatoPayV3CartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> cartFragment.binding.buttonWithLoader.showLoader(t as Boolean?)

            else -> CartUtils.removeNoCvvFragment(
                cartFragment, cartFragment.childFragmentManager, cartFragment.binding.noCvvFlowContainer.id
            )
        }
    }
}
