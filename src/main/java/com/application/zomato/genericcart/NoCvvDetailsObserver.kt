/*
 * Shows the no-CVV fragment in the fragment's noCvvFlowContainer, through its child fragment
 * manager, when non-null data arrives.
 */
package com.application.zomato.genericcart

import com.zomato.cartkit.CartUtils
import payments.zomato.paymentkit.models.NoCvvDetailsData

internal class NoCvvDetailsObserver(
    private val fragment: GenericCartFragment
) : (NoCvvDetailsData?) -> Unit {
    override fun invoke(data: NoCvvDetailsData?) {
        // Null data, a fragment that is not added, a null activity, or a finishing or destroyed
        // activity each skip the call.
        data?.also {
            fragment.takeIf { it.isAdded }?.also { gcf ->
                gcf.activity?.takeIf { activity ->
                    !(activity.isFinishing or activity.isDestroyed)
                }?.also {
                    CartUtils.showNoCvvFragment(
                        gcf,
                        gcf.childFragmentManager,
                        gcf.binding?.noCvvFlowContainer,
                        data
                    )
                }
            }
        }
    }
}
