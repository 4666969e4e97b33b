/*
 * Declares analytics callbacks for the location search screen, permission prompts and
 * saved-address actions. The upper hooks carry empty default bodies, so trackers override only
 * what they need. Every hook from trackSearchOutcome down has no body and must be implemented by
 * each concrete tracker.
 */
package com.library.zomato.ordering.location.tracking

import com.library.zomato.ordering.location.search.model.LocationSearchResult
import com.library.zomato.ordering.location.search.model.SearchFilterData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

interface SearchTrackingEvents {

    /**
     * Search Events
     */

    fun trackPlaceSelected(
        query: String,
        zomatoLocation: ZomatoLocation,
        placeId: String
    ) {}

    /**
     * Location Permission Events
     */

    fun trackPermissionResult(
        triggerPoint: String?,
        permissionAction: String,
        ctaAction: String,
        addressTag: String?
    ) {}

    /**
     * Requires a non-null location and trigger point, unlike trackPermissionResult whose
     * triggerPoint may be null.
     */
    fun trackLocationFetched(
        triggerPoint: String,
        zomatoLocation: ZomatoLocation,
        ctaAction: String
    ) {}

    /**
     * Data and State Precondition Events
     */

    fun trackLocationResolved(
        latLng: ZomatoLocation,
        addressTag: String,
        cartBrandId: Int,
        cartBrandType: String,
        gpsCTAState: String,
        isEnabled: Boolean?,
        triggerPoint: String?
    ) {}

    /**
     * The source city id is an Int while the destination id is a String.
     */
    fun trackCityChanged(
        fromCityId: Int,
        toCityId: String,
        addressMode: String,
        cartBrandType: String
    ) {}

    /**
     * validBounds and accuracy are both plain Ints here.
     */
    fun trackLocationError(
        error: ZomatoLocation,
        triggerPoint: String,
        validBounds: Int,
        accuracy: Int,
        addressMode: String,
        locationFlow: String
    ) {}

    /**
     * User Events/Actions after requirements are met
     */

    fun trackNotification(
        messageId: String,
        notificationAction: String
    ) {}

    fun trackSessionStart(
        triggerPoint: String,
        additionalParams: String?
    ) {}

    fun trackSearchError(
        errorMessage: String,
        successButtonOutcome: String,
        failureButtonAction: String?,
        cartBrandType: String
    ) {}

    /**
     * impressionData may be null; the default body does nothing.
     */
    fun trackWidgetImpression(
        widgetCtaAction: ClickTrackable,
        impressionData: Map<String, Any?>?
    ) {}

    fun trackScrollDepth(depth: Int, percent: Int, screenName: String) {}

    /**
     * actionType is a String here, while trackSearchLocationClosed takes it as an Int.
     */
    fun trackSearchFilter(filterData: SearchFilterData, value: String?, searchWorkFlow: String, actionType: String) {}

    /**
     * requestedText may be null, while sessionId and the page type are required.
     */
    fun trackSearchOutcome(result: LocationSearchResult, requestedText: String?, sessionId: String, trackingPageType: String)

    fun trackSearchBarTapped(query: String?, sessionId: String, trackingPageType: String, source: String?)

    fun trackAddAddressTapped(sessionId: String, source: String?)

    fun trackSavedLocationEdit(sessionId: String, zomatoLocation: ZomatoLocation, source: String)

    fun trackSavedLocationDelete(sessionId: String, zomatoLocation: ZomatoLocation, source: String)

    fun trackCurrentLocationTapped(sessionId: String, trackingPageType: String, source: String?, flow: String)

    fun trackCurrentLocationGpsStatus(sessionId: String, trackingPageType: String)

    fun trackSearchLocationClosed(actionType: Int, sessionId: String, pageType: String, query: String)

    /**
     * resIndex and resultsCount give the tapped row's position and the size of the list it was in.
     */
    fun trackSearchResultsTapped(zomatoLocation: ZomatoLocation, query: String, resIndex: Int, resultsCount: Int, sessionId: String, trackingPageType: String)

    /**
     * isServiceable and source may be null; quaternaryId is a required Int here, unlike its
     * nullable use in LocationTrackingEvents.
     */
    fun trackPreLoadedResultsTapped(
        zomatoLocation: ZomatoLocation,
        identifier: String,
        quaternaryId: Int,
        sessionId: String,
        trackingPageType: String,
        isServiceable: Boolean?,
        source: String?
    )

    fun trackAppLaunchAddressChange(quaternaryId: Int, mqttId: Int, sessionId: String)

    /**
     * Takes a ClickTrackable provider whose tracking data the implementer reads, plus optional
     * extra fields.
     */
    fun trackClick(trackingDataProvider: ClickTrackable, additionalData: Map<String, Any?>?)
}
