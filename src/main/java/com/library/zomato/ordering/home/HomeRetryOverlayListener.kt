/*
 * Handles retry taps on the home screen's no-content overlay. It logs a retry event tagged with
 * the home search failure type, then asks the fragment's view model to load initial data again.
 */
package com.library.zomato.ordering.home

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class HomeRetryOverlayListener(
    private val fragment: HomeListFragment,
    private val requestType: RequestType?
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {

    override fun onOverlayClick(data: NitroOverlayData?) {
        val screenFailureType = SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
        val builder = EventRecord.Builder()
        builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
        builder.eventValue = screenFailureType.name
        Jumbo.trackEvent(builder.build())
        // A null request type falls back to NORMAL.
        val type = requestType ?: RequestType.NORMAL
        // When the fragment is not added, the reload is skipped, but the event above is still
        // recorded.
        if (fragment.isAdded) {
            fragment.getViewModel().getInitialData(type)
        }
    }
}
