/*
 * Declares the analytics callbacks fired across the location chooser, map and address-entry flows.
 * An implementer receives raw location objects, coordinates, ids and flow strings, and builds
 * events from them. Hooks written with an empty body are optional and do nothing unless
 * overridden. Hooks without a body, from trackGpsLocation down, must be implemented by every
 * concrete tracker, so adding one breaks all implementers until they override it.
 */
package com.library.zomato.ordering.location.tracking

import android.location.Location
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

interface LocationTrackingEvents {

    /**
     * Location Chooser Events
     */

    fun trackAddressSaved(
        addressMode: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String,
        source: String,
        postback: String,
        hasZone: Boolean,
        additionalInfo: Map<String, Any?>?,
        searchWorkFlow: String
    ) {}

    /**
     * Takes the same parameter list as trackLocationRemoved, so callers can pass identical values
     * to both. Location, coordinates and the two ids may be null, while the request, source,
     * postback and workflow strings may not.
     */
    fun trackAddressEdited(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String,
        source: String,
        postback: String,
        searchWorkFlow: String,
        hasZone: Boolean
    ) {}

    /**
     * cartBrandId is a non-null Int here, while trackMapMoved takes it as nullable.
     */
    fun trackAddressPicked(
        addressMode: String,
        pageName: String,
        subtitle: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        cartBrandId: Int,
        cartBrandType: String
    ) {}

    fun trackLocationRemoved(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String,
        source: String,
        postback: String,
        searchWorkFlow: String,
        hasZone: Boolean
    ) {}

    /**
     * Unlike the edit and remove hooks, it takes no postback and no zone flag.
     */
    fun trackLocationSelected(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String,
        source: String,
        searchWorkFlow: String
    ) {}

    fun trackLocationSaved(
        addressMode: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String
    ) {}

    /**
     * enabled carries the toggle state; triggerPoint is required even though coordinates and
     * location may be null.
     */
    fun trackLocationToggled(
        addressMode: String,
        enabled: Boolean,
        triggerPoint: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?
    ) {}

    /**
     * The address must be non-null here, while its coordinates and the Int type may be null.
     */
    fun trackAddressSelected(
        addressMode: String,
        addressData: UserAddress,
        validLatLng: ZLatLng?,
        type: Int?,
        workFlow: String
    ) {}

    fun trackLocationChanged(
        addressMode: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        metropolisId: Int?,
        zoneId: Int?,
        workFlow: String
    ) {}

    /**
     * postback is nullable here, unlike in the saved, edited and removed hooks.
     */
    fun trackLocationShared(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        metropolisId: Int?,
        zoneId: Int?,
        requestFrom: String,
        source: String,
        postback: String?
    ) {}

    /**
     * The position comes as a non-null ZLatLng and the earlier one as a nullable String, so the
     * two are not directly comparable without conversion.
     */
    fun trackMapMoved(
        addressTag: String,
        validBounds: ZLatLng,
        location: ZomatoLocation?,
        accuracy: Int?,
        cartBrandId: Int?,
        cartBrandType: String,
        oldLatLng: String?,
        overlayVisible: Boolean,
        permissionGranted: Boolean
    ) {}

    fun trackLocationPinned(
        tag: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        metropolisId: Int?,
        zoneId: Int?,
        postback: String,
        addressTag: ZLatLng,
        requestFrom: String
    ) {}

    /**
     * Requires non-null coordinates; placeId, placeName and postback may be null.
     */
    fun trackLocationConfirmed(
        addressMode: String,
        latLng: ZLatLng,
        placeId: String?,
        placeName: String?,
        source: String,
        postback: String?
    ) {}

    /**
     * The query string is required; coordinates, location flow and the location string may all be
     * null.
     */
    fun trackSearchQuery(
        query: String,
        latLng: ZLatLng?,
        addressMode: String,
        locationFlow: String?,
        zomatoLocation: String?
    ) {}

    /**
     * Has no default body, so each implementer must handle it; location may be null, and succeeded
     * and ctaEnabled are reported as separate flags.
     */
    fun trackGpsLocation(
        addressMode: String,
        location: Location?,
        ctaEnabled: Boolean,
        succeeded: Boolean,
        source: String
    )

    /**
     * Analytics
     */
    fun trackView(data: BaseTrackingData, initialData: Map<*, *>?) {}
    /**
     * Abstract, and the button may be null, so implementations must tolerate a missing button.
     */
    fun trackButtonClick(button: ButtonData?, initialData: Map<String, Any?>?)
    /**
     * Its map parameter uses star-projected key and value types, so any map type is accepted; the
     * default body does nothing.
     */
    fun trackEvent(data: BaseTrackingData, initialData: Map<*, *>?) {}

    /**
     * This and every hook below it have no default body and take a required sessionId String.
     */
    fun trackNickNameSelected(location: ZomatoLocation?, latLng: ZLatLng?, quaternaryId: Int?, mqttId: Int?, sessionId: String, flowForTracking: String, entryPoint: String?)

    fun trackMapSearchBarTapped(sessionId: String, latLng: ZLatLng?, location: ZomatoLocation?, quaternaryId: Int?, mqttId: Int?, flowForTracking: String)

    /**
     * Coordinates arrive both as a required ZLatLng and as separate nullable lat and lng strings;
     * reason may be null.
     */
    fun trackLocationMapApiFailed(sessionId: String, latLng: ZLatLng, lat: String?, lng: String?, flowForTracking: String, reason: String?)

    /**
     * isFirstLoad and isPinMoved let one hook report both an initial map load and a load after the
     * pin moved.
     */
    fun trackLocationMapApiSuccess(
        sessionId: String,
        latLng: ZLatLng,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
        entryPoint: String?,
        isFirstLoad: Boolean,
        isPinMoved: Boolean
    )

    /**
     * Receives the saved UserAddress as non-null; its failure counterpart trackAddAddressApiFailed
     * gets no address.
     */
    fun trackAddAddressApiSuccess(sessionId: String, userAddress: UserAddress, latLng: ZLatLng?, quaternaryId: Int?, source: String)

    fun trackAddAddressApiFailed(sessionId: String, latLng: ZLatLng?, flow: String, lat: String?, lng: String?)

    fun trackChangeLocationButtonTapped(sessionId: String, latLng: ZLatLng?, location: ZomatoLocation?, quaternaryId: Int?, mqttId: Int?, flowForTracking: String)

    fun trackLocationFieldEditing(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        sessionId: String,
        flowForTracking: String,
        textFieldIdentifier: String,
        text: String,
        isEditing: Boolean
    )

    /**
     * Same shape as trackLocationFieldEditing, with an identifier and a selected flag in place of
     * the field identifier and editing flag.
     */
    fun trackSelectorFieldTapped(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        sessionId: String,
        flowForTracking: String,
        identifier: String,
        text: String,
        isSelected: Boolean
    )

    /**
     * entryPoint, entryLocationPlaceId and the serviceability flag are required, while
     * additionalData may be null.
     */
    fun trackNextTapped(
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
        entryPoint: String,
        entryLocationPlaceId: String,
        entryLocationServicabilityFlag: Boolean,
        additionalData: Map<String, Any?>?,
        source: String
    )

    /**
     * newLatLng is required, while the current latLng may be null.
     */
    fun trackPinMoved(
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
        newLatLng: ZLatLng,
        entryLocationPlaceId: String
    )

    fun trackGeocodePrompt(type: String, isServiceable: Boolean, sessionId: String, latLng: ZLatLng?, location: ZomatoLocation?)

    /**
     * Takes an Int position along with the prompt type and text.
     */
    fun trackMapPagePromptImpression(type: String, text: String, sessionId: String, latLng: ZLatLng?, location: ZomatoLocation?, position: Int, flow: String)

    /**
     * Passes the event name as a String instead of having a dedicated hook for each such event.
     */
    fun trackEventByName(location: ZomatoLocation?, latLng: ZLatLng?, quaternaryId: Int?, mqttId: Int?, event: String, sessionId: String, flowForTracking: String)
}
