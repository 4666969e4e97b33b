/*
 * Reports a gold unlock to GoldAnalyticsTracker, reading restaurant id, plan id and gold discount
 * from the view model's menu repository at call time.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.gold.helpers.GoldAnalyticsTracker

class GoldUnlockTrackingAction(
    private val viewModel: MenuFragmentViewModelImpl,
    private val source: Int
) : () -> Unit {
    override fun invoke() {
        // Plan id falls back to 0 when no plan result exists; tracking info comes from the
        // OrderSDK singleton.
        GoldAnalyticsTracker.trackGoldUnlocked(
            viewModel.menuRepository.resId,
            viewModel.menuRepository.goldPlanResult?.planId ?: 0,
            source,
            OrderSDK.getInstance().getTrackingInfo(),
            viewModel.menuRepository.goldDiscount
        )
    }
}
