package com.application.zomato.feedingindia.cartPage.view

import androidx.lifecycle.Observer
import com.zomato.cartkit.CartUtils
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Type 0 dismisses the cart, any other type opens the no-CVV flow.
 */
class FeedingIndiaCartDismissObserver(val fragment: FeedingIndiaCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = fragment.activity
                // Dismiss is skipped when the activity is finishing or destroyed, where dismissing
                // the fragment would operate on a dead host.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    fragment.dismiss()
                }
            }
            else -> {
                val details = value as NoCvvDetailsData?
                if (details == null || !fragment.isAdded) {
                    return
                }
                val activity = fragment.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // The child fragment manager ties the no-CVV sheet's lifetime to this fragment,
                // and it is shown in the no-CVV container.
                CartUtils.showNoCvvFragment(
                    fragment,
                    fragment.childFragmentManager,
                    fragment.noCvvFlowContainer,
                    details
                )
            }
        }
    }
}
