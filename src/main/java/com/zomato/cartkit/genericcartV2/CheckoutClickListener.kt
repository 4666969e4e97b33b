/*
 * Handles taps on the checkout button by reading the checkout button data from the view model's
 * current page response. It plays haptic feedback, tracks the click, and passes the button's click
 * action to the fragment.
 */
package com.zomato.cartkit.genericcartV2

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class CheckoutClickListener(private val fragment: GenericCartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val ceButtonData = fragment.genericCartViewModel.pageResponse?.checkoutButtonData
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(ceButtonData)
        // Only a place_order action shows the loader on the custom cart button. If the button data
        // is null, the loader is skipped and null is passed to handleAction.
        if(ceButtonData?.clickAction?.actionType == "place_order"){
            fragment.binding?.customCartButton?.showLoader(true)
        }
        fragment.handleAction(ceButtonData?.clickAction)
    }
}
