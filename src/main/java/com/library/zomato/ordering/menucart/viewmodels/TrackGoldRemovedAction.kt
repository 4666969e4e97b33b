/*
 * Deferred action that logs a gold-removed event for the repository's restaurant and plan, tagged
 * with the captured source.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.gold.helpers.GoldAnalyticsTracker

class TrackGoldRemovedAction(private val model: CartFragmentViewModel, private val source: Int) : () -> Unit {
    override fun invoke() {
        // A missing plan result is reported as plan id 0.
        GoldAnalyticsTracker.trackGoldRemoved(model.cartRepo.resId, model.cartRepo.goldPlanResult?.planId ?: 0, source)
    }
}
