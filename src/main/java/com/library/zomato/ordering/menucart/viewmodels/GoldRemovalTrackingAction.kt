/*
 * Reports a gold removal to GoldAnalyticsTracker with the restaurant id, current gold plan id and
 * the constructor-supplied source.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.gold.helpers.GoldAnalyticsTracker

class GoldRemovalTrackingAction(
    private val viewModel: MenuFragmentViewModelImpl,
    private val source: Int
) : () -> Unit {
    override fun invoke() {
        // Plan id falls back to 0 when no plan result is loaded.
        GoldAnalyticsTracker.trackGoldRemoved(
            viewModel.menuRepository.resId,
            viewModel.menuRepository.goldPlanResult?.planId ?: 0,
            source
        )
    }
}
