/*
 * Same two-mode click handling as the bottom button listener, but for the footer's main
 * buttonData: mode 0 goes back, and other modes track a tap and then resolve that button's click
 * action.
 */
package com.application.zomato.subscription.view

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class SubscriptionFooterClickListener(
    private val fragment: SubscriptionFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // activity is null when the fragment is detached, so the back press is then
                // skipped.
                fragment.activity?.onBackPressed()
            }
            else -> {
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    fragment.viewModel?.footerContentLD?.value?.buttonData,
                    "tap",
                    null,
                    null,
                    null
                )
                fragment.viewModel?.resolveAction(
                    fragment.viewModel?.footerContentLD?.
                    value?.buttonData?.clickAction
                )
            }
        }
    }
}
