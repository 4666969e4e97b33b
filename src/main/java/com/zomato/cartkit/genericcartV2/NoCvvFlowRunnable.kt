/*
 * When run, removes the no-CVV fragment from the fragment's child fragment manager in
 * noCvvFlowContainer via CartUtils.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.R
import com.zomato.cartkit.CartUtils

class NoCvvFlowRunnable(private val fragment: GenericCartFragment) : Runnable {
    override fun run() {
        CartUtils.removeNoCvvFragment(fragment, fragment.childFragmentManager, R.id.noCvvFlowContainer)
    }
}
