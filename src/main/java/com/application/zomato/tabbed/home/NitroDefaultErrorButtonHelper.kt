/*
 * Maps a home error-view button type to an action. Only the set-location type does anything: it
 * opens location search with the no-location source, and every other type is ignored.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import com.library.zomato.ordering.init.OrderingActions
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.nocontentview.NoContentViewData

/**
 * Handles the button of the home error view: the set-location button opens location search.
 */
object NitroDefaultErrorButtonHelper {
    fun handleErrorButtonPress(activity: Activity, type: Int) {
        if (type == NoContentViewData.ButtonClickHelper.ERROR_BUTTON_TYPE_SET_LOCATION) {
            // When the ordering module has no instance, the press does nothing.
            OrderingActions.instance?.openLocationSearch(
                activity,
                LocationSearchActivityStarterConfig(source = LocationSearchSource.NO_LOCATION)
            )
        }
    }
}
