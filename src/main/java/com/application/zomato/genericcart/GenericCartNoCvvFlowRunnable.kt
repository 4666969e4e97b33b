package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.cartkit.CartUtils

class GenericCartNoCvvFlowRunnable(private val cartFragment: GenericCartFragment) : Runnable {

    override fun run() {
        // The no-CVV flow goes into this fragment's child manager, so it lives and dies with the
        // cart.
        CartUtils.addFragment(cartFragment, cartFragment.childFragmentManager, R.id.no_cvv_flow_container)
    }

}
