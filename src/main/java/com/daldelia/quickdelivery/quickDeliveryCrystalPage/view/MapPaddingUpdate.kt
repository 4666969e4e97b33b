/*
 * Sets the map's top padding to the toolbar height plus the top container height, after a delay.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import kotlinx.coroutines.delay

suspend fun CrystalFragmentV2.updateMapPadding(delayMillis: Long) {
    // The delay gives layout time to measure both views before their heights are read.
    delay(delayMillis)
    val top = (toolbar.measuredHeight + binding.topContainer.measuredHeight)
    viewModel?.updateGoogleMapPadding(top, null)
}
