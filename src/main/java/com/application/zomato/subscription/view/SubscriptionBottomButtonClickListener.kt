/*
 * Handles a subscription fragment's bottom button click: mode 0 presses back on the host activity,
 * and any other mode tracks a tap on the footer's second bottom button and then resolves its
 * action.
 */
package com.application.zomato.subscription.view

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class SubscriptionBottomButtonClickListener(
    private val fragment: SubscriptionFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                fragment.activity?.onBackPressed()
            }

            else -> {
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    fragment.viewModel?.footerContentLD?.value?.bottomButton2Data,
                    "tap",
                    null,
                    null,
                    null
                )
                // Tracking runs before the action resolves; a null viewModel skips this call
                // entirely.
                fragment.viewModel?.resolveAction(
                    fragment.viewModel
                        ?.footerContentLD?.value
                        ?.bottomButton2Data?.clickAction
                )
            }
        }
    }
}
