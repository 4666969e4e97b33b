/*
 * Handles a click on the failure overlay: kind 0 reloads the initial data, while any other kind
 * first logs a screen failure, if a logger instance exists, and then reloads as a filter request.
 */
package com.zomato.dining.search.view

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.dining.utils.DINING_SCREEN_FAILURE_TYPE

class OverlayActionListener(
    private val fragment: DiningSearchV14Fragment,
    private val actionKind: Int
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        when (actionKind) {
            0 -> fragment.viewModel.getInitialData()
            else -> {
                com.zomato.dining.init.ScreenLogger.instance?.let { screenLogger ->
                    val screenFailureType =
                        fragment.initModel?.searchPageTrackingData?.screenFailureType
                            ?: DINING_SCREEN_FAILURE_TYPE.HOME_SEARCH_SCREEN_FAILURE
                    screenLogger.trackScreenFailure(screenFailureType.name)
                }
                fragment.viewModel.getInitialData(RequestType.FILTERS)
            }
        }
    }
}
