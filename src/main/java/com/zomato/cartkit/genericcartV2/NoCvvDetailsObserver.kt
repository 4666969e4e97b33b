/*
 * Whenever non-null no-CVV details arrive, shows the no-CVV fragment in the cart's
 * noCvvFlowContainer through the child fragment manager.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.cartkit.CartUtils
import kotlin.jvm.functions.Function1
import payments.zomato.paymentkit.models.NoCvvDetailsData

internal class NoCvvDetailsObserver(private val cartFragment : GenericCartFragment) :
    Function1<NoCvvDetailsData?, Unit> {
    override fun invoke(noCvvDetailsData: NoCvvDetailsData?) {
        noCvvDetailsData?.let {
            // The fragment must be added and its activity alive before childFragmentManager is
            // used; null data or a dead host is ignored silently.
            if (cartFragment.isAdded) {
                cartFragment.activity?.let { act ->
                    if (!act.isFinishing && !act.isDestroyed) {
                        CartUtils.showNoCvvFragment(
                            cartFragment,
                            cartFragment.childFragmentManager,
                            cartFragment.binding?.noCvvFlowContainer,
                            noCvvDetailsData
                        )
                    }
                }

            }

        }
    }
}
