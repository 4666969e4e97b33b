/*
 * Receives overlay retry clicks and does nothing with them.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR

class OverlayRetryListener : OverlayVR.OverlayListener {
    override fun onRetryClicked() {
        // no op
    }
}
