/*
 * Combines the location chooser and search tracking contracts into one interface, adding
 * screen-level hooks for views, dismissals, successes and taps that take tracking data plus an
 * optional map of extra fields.
 */
package com.library.zomato.ordering.location.tracking

import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

interface LocationTracking : LocationTrackingEvents, SearchTrackingEvents {

    /**
     * View related events
     */

    fun trackScreenEvent(data: BaseTrackingData, initialData: Map<String, Any?>?)

    fun trackPageDismiss(trackingData: BaseTrackingData, additionalData: Map<String, Any?>?)

    /**
     * Unlike the other hooks here, it takes no tracking data, and the search source may be null.
     */
    fun trackLocationSource(pageName: String, subtitle: String, locationSearchSource: LocationSearchSource?)

    fun trackPageSuccess(trackingData: BaseTrackingData, additionalData: Map<String, Any?>?)

    fun trackTap(trackingData: BaseTrackingData, additionalData: Map<String, Any?>?)
}
