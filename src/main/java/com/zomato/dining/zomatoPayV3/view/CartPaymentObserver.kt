/*
 * Handles payment events for the cart fragment, with kind choosing the branch. Kind 0 opens the
 * no-CVV flow in its container, and any other kind either shows an alert popup or forwards a click
 * action to the view model. The two UI paths run only while the fragment is added and its host
 * activity is neither finishing nor destroyed, but forwarding to the view model has no such check.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.cartkit.CartUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartPaymentObserver(val cartFragment: ZomatoPayV3CartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> (t as NoCvvDetailsData?).let { noCvvDetailsData ->
                cartFragment.apply {
                    if (noCvvDetailsData != null && isAdded) {
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            // CartUtils receives this fragment, its child fragment manager and the
                            // container view, and null details are skipped.
                            CartUtils.showNoCvvFragment(cartFragment, childFragmentManager, binding.noCvvFlowContainer, noCvvDetailsData)
                        }
                    }
                }
            }

            else -> (t as ActionItemData?).let { actionData ->
                if (actionData?.actionData is AlertData) {
                    val data = actionData.actionData as? AlertData
                    cartFragment.apply {
                        if (isAdded) {
                            val hostActivity = activity
                            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed && data != null) {
                                // The popup shows only when the alert has an overlay animation
                                // with a non-empty url. Otherwise the AlertData value is dropped
                                // and never reaches the view model.
                                data.overlayAnimation?.let { overlayAnimation ->
                                    if (!overlayAnimation.url.isNullOrEmpty()) {
                                        BaseAlertPopupUtils.showAlertPopup("DiningSdk", context,
                                            requireActivity(), data, binding.alertAnchor)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    cartFragment.viewModel.handleClickAction(actionData)
                }
            }
        }
    }
}
