/*
 * Shows the no-CVV payment flow by adding a NoCvvFragment into the host activity's
 * no_cvv_flow_container. Nothing happens when the host activity is missing, finishing or
 * destroyed. Nothing happens either when a fragment tagged NoCvvFragment already exists, so
 * repeated calls do not stack copies.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.utils.ActivityUtils
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

class NoCvvFlowAction(private val fragment: BaseCartFragment) :
    (NoCvvDetailsData) -> Unit {
    override fun invoke(it: NoCvvDetailsData) {
        var activity = fragment.getHostActivity()
        when (activity) {
            null -> return
            else -> {
                // Clearing activity here makes a finishing or destroyed host take the same early
                // return as a missing one.
                if ((activity.isFinishing or activity.isDestroyed)) activity = null

                when (activity) {
                    null -> return
                    else -> {
                        if (activity.supportFragmentManager.findFragmentByTag("NoCvvFragment") != null) return

                        activity.findViewById<FrameLayout?>(R.id.no_cvv_flow_container)
                            ?.let { container ->
                                container.visibility = View.VISIBLE
                                // The container is already visible at this point, even when there
                                // is no fragment context and so no fragment is added.
                                if (fragment.getFragmentContext() != null) {
                                    ActivityUtils.addFragment(
                                        NoCvvFragment.newInstance(it),
                                        container.id,
                                        activity.supportFragmentManager,
                                        "NoCvvFragment"
                                    )
                                }
                            }

                        return
                    }
                }

            }
        }
    }
}
