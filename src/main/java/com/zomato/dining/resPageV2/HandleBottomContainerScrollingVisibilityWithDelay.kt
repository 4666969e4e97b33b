/*
 * Waits 350 ms without blocking the caller, then clears the fragment's loading flag and calls
 * animateHeader with 0.
 */
package com.zomato.dining.resPageV2

import kotlinx.coroutines.delay

suspend fun handleBottomContainerScrollingVisibilityWithDelay(fragment: ResPageV2Fragment) {
    delay(350L)
    fragment.isLoading = false
    fragment.animateHeader(0)
}
