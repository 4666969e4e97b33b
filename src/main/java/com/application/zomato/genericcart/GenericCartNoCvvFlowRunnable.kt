package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.cartkit.CartUtils

class GenericCartNoCvvFlowRunnable(private val cartFragment: GenericCartFragment) : Runnable {

    override fun run() {
        // The no-CVV flow is removed from this fragment's child manager, where it was shown with
        // the cart.
        CartUtils.removeNoCvvFragment(cartFragment, cartFragment.childFragmentManager, R.id.no_cvv_flow_container)
    }

}
