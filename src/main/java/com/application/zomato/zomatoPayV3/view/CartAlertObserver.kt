/*
 * Reacts to LiveData emissions for the pay cart screen, with behaviour fixed by the kind given at
 * construction. Kind 0 refreshes the cart on any emission. Every other kind treats the value as an
 * action item: alerts become an animated popup over the fragment's overlay view, and anything else
 * goes to the fragment's action handler.
 */
package com.application.zomato.zomatoPayV3.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartAlertObserver(val kind :Int, val fragment :ZomatoPayV3CartFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {when(kind) {
        0 -> {
            val count = value as Int?
            fragment.refreshCart()
        }
        else -> {
            val actionItemData = value as ActionItemData?
            if (actionItemData?.actionData is AlertData) {
                val alertData = actionItemData?.actionData as? AlertData

                // These checks run before any popup code, so a detached fragment or a finishing or
                // destroyed activity never gets a popup.
                if (!fragment.isAdded) return
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed || alertData == null) {
                    return
                }
                // The popup is only shown when an overlay animation url is present
                val overlayAnimation = alertData.overlayAnimation ?: return
                if (overlayAnimation.url.isNullOrEmpty()) return
                BaseAlertPopupUtils.showAlertPopup(
                    "Zomato", fragment.context, fragment.requireActivity(),
                    alertData, fragment.binding.overlayAnimationView)
            } else {
                // A null value also reaches this branch, because null fails the AlertData check.
                fragment.getActionHandler().handleActionItemData(actionItemData)
            }
        }
    }}
}
