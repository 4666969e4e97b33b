/*
 * Re-runs showAerobar for a given order list, fetching each order again and starting new refresh
 * loops for it.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse

internal suspend fun refreshCrystalCoroutine(
    filteredOrderDetails: List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>,
    viewLifecycleOwner: LifecycleOwner
) {
    CrystalAerobarProvider.showAerobar(filteredOrderDetails, viewLifecycleOwner)
}
