/*
 * Turns each user action on the location search and map screens into an analytics event by
 * implementing LocationTracking. Most methods start a builder from ZTracker.createBaseEvent
 * (trackLocationSource uses createLocationEvent), set eventName from one of the string fields
 * below, put the session id in var4 and other values in numbered slots, and finish with
 * Jumbo.i(build()); trackGeocodePrompt and trackMapPagePromptImpression finish with send()
 * instead. Saved-location edit and delete go to ZTracker helpers. The BaseTrackingData,
 * ClickTrackable and ButtonData methods go to the tracking provider on AtomicLibGlobals. The only
 * state shared between calls is the companion flag appLaunchTracked.
 */
package com.application.zomato.location

import android.location.Location
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.location.search.model.LocationSearchResult
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

/**
 * Holds no per-instance state besides the constant name fields, so separate instances produce
 * identical events; only appLaunchTracked in the companion is shared.
 */
class LocationActivityTrackingImpl : LocationTracking {
    /**
     * Event names assigned to eventName by the methods below. The text of each value is what the
     * event is reported under, so editing one changes the reported name for every method that uses
     * it.
     */
    val locationPageViewed = "LocationPageViewed"
    val searchLocationClosedTapped = "SearchLocationClosedTapped"
    val searchLocationSearchBarTapped = "SearchLocationSearchBarTapped"
    val searchLocationSearchSuccess = "SearchLocationSearchSuccess"
    val searchLocationSearchFailed = "SearchLocationSearchFailed"
    val searchLocationPreLoadedResultsTapped = "SearchLocationPreLoadedResultsTapped"
    val searchLocationSearchResultsTapped = "SearchLocationSearchResultsTapped"
    val searchLocationCurrentLocationTapped = "SearchLocationCurrentLocationTapped"
    val searchLocationCurrentLocationGpsStatus = "SearchLocationCurrentLocationGPSStatus"
    val searchLocationAddAddressTapped = "SearchLocationAddAddressTapped"
    val locationMapScreenApiSuccess = "LocationMapScreenAPISuccess"
    val locationMapScreenApiFailed = "LocationMapScreenAPIFailed"
    val locationMapScreenSelectorFieldTapped = "LocationMapScreenSelectorFieldTapped"
    val locationMapScreenLocationTextFieldTap = "LocationMapScreenLocationTextFieldTap"
    val locationMapScreenLocationFieldDidEndTyping = "LocationMapScreenLocationFieldDidEndTyping"
    val locationMapScreenChangeLocationButtonTapped = "LocationMapScreenChangeLocationButtonTapped"
    val locationMapScreenSearchBarTapped = "LocationMapScreenSearchBarTapped"
    val locationMapScreenNickNameSelected = "LocationMapScreenNickNameSelected"
    val locationMapScreenNextTapped = "LocationMapScreenNextTapped"
    val locationMapScreenPinMoved = "LocationMapScreenPinMoved"
    val locationAddAddressApiSuccess = "LocationAddAddressAPISuccess"
    val locationAddAddressApiFailed = "LocationAddAddressAPIFailed"
    val locationGeocodePromptShown = "LocationGeocodePromptShown"
    val locationGeocodePromptTapped = "LocationGeocodePromptTapped"
    val locationOnAddAddressEvent = "LocationOnAddAddressEvent"
    val locationMapPagePromptImpression = "LocationMapPagePromptImpression"
    val appLaunchAddressChange = "AppLaunchAddressChange"
    /**
     * These two are not event names. They are the values written into a flow slot by
     * trackNextTapped, trackLocationMapApiSuccess and trackEventByName, chosen by the
     * enable_address_search_flow check.
     */
    val addressSearchFlow = "address_search_flow"
    val mapFlow = "map_flow"

    /**
     * Uses the map-screen slot layout that several methods here share: var5 holds the coordinates,
     * var6 and slots 7 to 9 hold place fields, 10 and 11 hold the two ids, 12 and 13 hold the
     * entity, and 14 holds the flow. This method adds entryPoint in slot 15.
     */
    override fun trackNickNameSelected(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        sessionId: String,
        flowForTracking: String,
        entryPoint: String?,
    ) {
        // apply configures the builder in place, and build() is called as its last step, so every
        // slot is set before the event is built and passed on.
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenNickNameSelected
                var4 = sessionId
                // Example: a latLng of 12.97 and 77.59 gives "12.97,77.59". A null latLng gives an
                // empty string, not text.
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                // location and its place may each be null, so the chain can yield null at any
                // step; safeString is applied to every place field taken from that chain.
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                // isO2Serviceablity reaches boolToString as a nullable Boolean, because it is read
                // through location?.place?.
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                // With the safe call, a missing id passes null to setVar rather than the text of a
                // number.
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, entryPoint)
                Jumbo.i(build())
            }
    }

    /**
     * Same layout and values as trackNickNameSelected, up to and including flowForTracking in slot
     * 14. It has no entryPoint, so slot 15 is left unset.
     */
    override fun trackMapSearchBarTapped(
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenSearchBarTapped
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                Jumbo.i(build())
            }
    }

    /**
     * The content of this event is decided entirely inside ZTracker.trackSavedLocationDelete; this
     * class only passes the three arguments along.
     */
    override fun trackSavedLocationDelete(sessionId: String, zomatoLocation: ZomatoLocation, source: String) {
        ZTracker.trackSavedLocationDelete(sessionId, zomatoLocation, source)
    }

    override fun trackAppLaunchAddressChange(quaternaryId: Int, mqttId: Int, sessionId: String) {
        // Sent at most once per process.
        if (appLaunchTracked) {
            return
        }

        // The flag is set before the event is built. A second call is therefore blocked even if
        // building or handing off this first event throws.
        appLaunchTracked = true

        ZTracker
            .createBaseEvent()
            .apply {
                eventName = appLaunchAddressChange
                var4 = sessionId
                // Both ids are non-null Int here, so plain toString always gives digits, for
                // example 42 gives "42".
                var5 = quaternaryId.toString()
                var6 = mqttId.toString()
                Jumbo.i(build())
            }
    }

    /**
     * Sends the "tap" action, the same one trackTap and trackClick use, so the provider cannot
     * tell these calls apart by action.
     */
    override fun trackScreenEvent(
        trackingData: BaseTrackingData,
        additionalData: Map<String, Any?>?,
    ) {
        // When AtomicLibGlobals.provider or its trackingProvider is null, the safe calls make this
        // a no-op. The cast changes only the static type of additionalData; its entries, null
        // values included, reach trackEvent unchanged.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackingData, "tap", additionalData as Map<String, Any>?)
    }

    /**
     * Both branches fill var4 to slot 7 the same way: session, page type, the query stored on the
     * result, and the text the caller requested. The branches differ from slot 8 on.
     */
    override fun trackSearchOutcome(
        result: LocationSearchResult,
        requestedText: String?,
        sessionId: String,
        trackingPageType: String,
    ) {
        // On success, slot 8 is the result count as text, for example 3 results gives "3". On
        // failure, slot 8 holds the error message and slot 9 holds the error code.
        if (result.isSuccessful) {
            ZTracker
                .createBaseEvent()
                .apply {
                    eventName = searchLocationSearchSuccess
                    var4 = sessionId
                    var5 = trackingPageType
                    var6 = result.searchQuery
                    setVar(7, requestedText)
                    setVar(8, result.resultsCount.toString())
                    Jumbo.i(build())
                }
        } else {
            ZTracker
                .createBaseEvent()
                .apply {
                    eventName = searchLocationSearchFailed
                    var4 = sessionId
                    var5 = trackingPageType
                    var6 = result.searchQuery
                    setVar(7, requestedText)
                    setVar(8, result.errorMessage)
                    setVar(9, result.errorCode)
                    Jumbo.i(build())
                }
        }
    }

    /**
     * Reported under locationOnAddAddressEvent. The two flags go to var5 and var6 through
     * boolToString, and the raw position goes to slot 7.
     */
    override fun trackGpsLocation(
        sessionId: String,
        location: Location?,
        openModal: Boolean,
        getLatestLocationSuccessful: Boolean,
        source: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationOnAddAddressEvent
                var4 = sessionId
                var5 = StringUtils.boolToString(openModal)
                var6 = StringUtils.boolToString(getLatestLocationSuccessful)
                // Example: a Location at 12.9, 77.6 with accuracy 15.0 gives "12.9,77.6,15.0". The
                // third value is android.location.Location accuracy in meters. A null Location
                // gives an empty string.
                setVar(
                    7,
                    if (location != null) {
                        "${location.latitude},${location.longitude},${location.accuracy}"
                    } else {
                        ""
                    },
                )
                setVar(8, source)
                Jumbo.i(build())
            }
    }

    override fun trackSavedLocationEdit(
        sessionId: String,
        zomatoLocation: ZomatoLocation,
        source: String,
    ) {
        // As with delete, the whole event is built inside ZTracker.trackSavedLocationEdit.
        ZTracker.trackSavedLocationEdit(sessionId, zomatoLocation, source)
    }

    /**
     * latLng is non-null here, so var5 is always formatted without a guard. lat and lng arrive
     * separately as strings, in var6 and slot 7. Unlike the map-screen layout, the flow goes to
     * slot 9, after the reason in slot 8.
     */
    override fun trackLocationMapApiFailed(
        sessionId: String,
        latLng: ZLatLng,
        lat: String?,
        lng: String?,
        flowForTracking: String,
        reason: String?,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenApiFailed
                var4 = sessionId
                var5 = "${latLng.latitude},${latLng.longitude}"
                var6 = lat
                setVar(7, lng)
                setVar(8, reason)
                setVar(9, flowForTracking)
                Jumbo.i(build())
            }
    }

    /**
     * Slots 6 to 9 take their place fields from the saved UserAddress rather than a
     * ZomatoLocation. Slot 10 holds the address id, where the map-screen events put quaternaryId,
     * and quaternaryId moves to slot 16.
     */
    override fun trackAddAddressApiSuccess(
        sessionId: String,
        userAddress: UserAddress,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        source: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationAddAddressApiSuccess
                var4 = sessionId
                var5 = "${latLng?.latitude},${latLng?.longitude}"
                var6 = StringUtils.safeString(userAddress.place?.placeId)
                setVar(7, StringUtils.safeString(userAddress.place?.placeType))
                setVar(8, StringUtils.safeString(userAddress.place?.placeCellId))
                setVar(9, StringUtils.boolToString(userAddress.place?.isO2Serviceablity))
                setVar(10, userAddress.id.toString())
                setVar(11, userAddress.entityId.toString())
                setVar(12, userAddress.entityType.toString())
                // The address's own coordinates are sent as two separate values in slots 13 and
                // 14, alongside the combined latLng pair in var5.
                setVar(13, userAddress.latitude.toString())
                setVar(14, userAddress.longitude.toString())
                setVar(15, source)
                setVar(16, quaternaryId.toString())
                Jumbo.i(build())
            }
    }

    /**
     * Same slot layout as trackMapSearchBarTapped; only the event name differs.
     */
    override fun trackChangeLocationButtonTapped(
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenChangeLocationButtonTapped
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                Jumbo.i(build())
            }
    }

    /**
     * Same forwarding as trackScreenEvent, with the action "page_success".
     */
    override fun trackPageSuccess(
        trackingData: BaseTrackingData,
        additionalData: Map<String, Any?>?,
    ) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackingData, "page_success", additionalData as Map<String, Any>?)
    }

    /**
     * One method covers two events. isEditing true sends the text-field-tap name, and false sends
     * the did-end-typing name. Both carry the field identifier in slot 15 and the current text in
     * slot 16 after the shared map-screen slots.
     */
    override fun trackLocationFieldEditing(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        sessionId: String,
        flowForTracking: String,
        textFieldIdentifier: String,
        text: String,
        isEditing: Boolean,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = if (isEditing) locationMapScreenLocationTextFieldTap else locationMapScreenLocationFieldDidEndTyping
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, textFieldIdentifier)
                setVar(16, text)
                Jumbo.i(build())
            }
    }

    /**
     * Extends the map-screen layout to slot 21. Slots 15 to 18 hold entryPoint, the entry place
     * id, the entry serviceability flag and source. Slot 19 is left unset. Slot 20 holds the flow
     * choice and slot 21 holds additionalData as JSON.
     */
    override fun trackNextTapped(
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
        source: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenNextTapped
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, entryPoint)
                setVar(16, entryLocationPlaceId)
                // The entry serviceability flag is sent as "1" or "0", not through boolToString.
                setVar(17, if (entryLocationServicabilityFlag) "1" else "0")
                setVar(18, source)
                // When BasePreferencesManager.c returns true for the key
                // "enable_address_search_flow" with default false, the value is
                // address_search_flow; otherwise it is map_flow. The check runs on every call, so
                // a change takes effect on the next event.
                val addressFlow = if (BasePreferencesManager.c("enable_address_search_flow", false)) addressSearchFlow else mapFlow
                setVar(20, addressFlow)
                // The whole map, including null values, becomes one JSON string in a single slot,
                // so its keys need no slot numbers of their own.
                setVar(21, CommonsKitHelper.toJsonString(additionalData))
                Jumbo.i(build())
            }
    }

    /**
     * var6 carries flow here, not a place id. Slots 7 to 13 are skipped, and source goes to slot
     * 14, the slot the search-screen events use for it.
     */
    override fun trackCurrentLocationTapped(
        sessionId: String,
        trackingPageType: String,
        source: String?,
        flow: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationCurrentLocationTapped
                var4 = sessionId
                var5 = trackingPageType
                var6 = flow
                setVar(14, source)
                // LocationHelper.isLocationEnabled() is queried when the tap is tracked, so the
                // value reflects the device state at that moment.
                setVar(19, StringUtils.boolToString(LocationHelper.isLocationEnabled()))
                Jumbo.i(build())
            }
    }

    /**
     * var5 holds latLng as passed in, and slot 15 holds newLatLng. newLatLng is non-null and
     * always formatted without a guard. Slots 16 to 18 add the point-of-interest id, the
     * serialized pois list and the entry place id.
     */
    override fun trackPinMoved(
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
        newLatLng: ZLatLng,
        entryLocationPlaceId: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenPinMoved
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, "${newLatLng.latitude},${newLatLng.longitude}")
                setVar(16, location?.poiId.toString())
                // pois is turned into JSON by the serializer from CommonsKitHelper, so the whole
                // list travels in one slot.
                setVar(17, CommonsKitHelper.getSerializer().toJson(location?.pois))
                setVar(18, entryLocationPlaceId)
                Jumbo.i(build())
            }
    }

    /**
     * latLng is non-null here, so var5 needs no guard. Beyond the map-screen slots, this carries
     * entryPoint, poi data, two load flags, the cart visibility result and the flow choice,
     * through slot 21.
     */
    override fun trackLocationMapApiSuccess(
        sessionId: String,
        latLng: ZLatLng,
        location: ZomatoLocation?,
        quaternaryId: Int?,
        mqttId: Int?,
        flowForTracking: String,
        entryPoint: String?,
        isFirstLoad: Boolean,
        isPinMoved: Boolean,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenApiSuccess
                var4 = sessionId
                var5 = "${latLng.latitude},${latLng.longitude}"
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, entryPoint)
                setVar(16, location?.poiId.toString())
                setVar(17, CommonsKitHelper.getSerializer().toJson(location?.pois))
                // These two flags go out as "true" or "false" from toString, while several other
                // flags in this class go out as "1" or "0".
                setVar(18, isFirstLoad.toString())
                setVar(19, isPinMoved.toString())
                // OrderingActions.instance may be null. In that case the && stops early and slot
                // 20 is "false" without calling isMenuCartVisible.
                val orderingConfig = com.library.zomato.ordering.init.OrderingActions.instance
                setVar(20, (orderingConfig != null && orderingConfig.isMenuCartVisible()).toString())
                // Same flow choice as trackNextTapped, but written to slot 21 here.
                // trackNextTapped uses slot 20 and trackEventByName uses slot 15, so anyone
                // reading the events must look up the slot per event name.
                val addressFlow = if (BasePreferencesManager.c("enable_address_search_flow", false)) addressSearchFlow else mapFlow
                setVar(21, addressFlow)
                Jumbo.i(build())
            }
    }

    /**
     * query may be null and goes into var6 as is. source goes to slot 14, as in the other
     * search-screen events.
     */
    override fun trackSearchBarTapped(
        query: String?,
        sessionId: String,
        trackingPageType: String,
        source: String?,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationSearchBarTapped
                var4 = sessionId
                var5 = trackingPageType
                var6 = query
                setVar(14, source)
                Jumbo.i(build())
            }
    }

    /**
     * Only the session, the source in slot 14 and a location flag in slot 19 are sent. Slot 19 is
     * "true" when LocationHelper.isLocationEnabled() returns false.
     */
    override fun trackAddAddressTapped(sessionId: String, source: String?) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationAddAddressTapped
                var4 = sessionId
                setVar(14, source)
                setVar(19, (!LocationHelper.isLocationEnabled()).toString())
                Jumbo.i(build())
            }
    }

    /**
     * The only method here that starts from ZTracker.createLocationEvent rather than
     * createBaseEvent. It fills only var4 and slots 13, 14 and 19, and a null locationSearchSource
     * leaves slot 14 null.
     */
    override fun trackLocationSource(
        sessionId: String,
        resId: String,
        locationSearchSource: LocationSearchSource?,
    ) {
        ZTracker
            .createLocationEvent()
            .apply {
                eventName = locationPageViewed
                var4 = sessionId
                setVar(13, resId)
                setVar(14, locationSearchSource?.source)
                setVar(19, StringUtils.boolToString(LocationHelper.isLocationEnabled()))
                Jumbo.i(build())
            }
    }

    /**
     * Mirrors trackLocationMapApiFailed, with lat and lng in var6 and slot 7, but the flow goes to
     * slot 8 and no reason is sent.
     */
    override fun trackAddAddressApiFailed(
        sessionId: String,
        latLng: ZLatLng?,
        flow: String,
        lat: String?,
        lng: String?,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationAddAddressApiFailed
                var4 = sessionId
                var5 = "${latLng?.latitude},${latLng?.longitude}"
                var6 = lat
                setVar(7, lng)
                setVar(8, flow)
                Jumbo.i(build())
            }
    }

    /**
     * actionType is sent as its decimal text in slot 7, for example 2 becomes "2"; the page type
     * and query take var5 and var6.
     */
    override fun trackSearchLocationClosed(
        actionType: Int,
        sessionId: String,
        pageType: String,
        query: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationClosedTapped
                var4 = sessionId
                var5 = pageType
                var6 = query
                setVar(7, actionType.toString())
                Jumbo.i(build())
            }
    }

    override fun trackGeocodePrompt(
        type: String,
        isServiceable: Boolean,
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
    ) {
        // type is matched exactly, so only the lowercase strings "click" and "impression" select
        // the tapped and shown names.
        val event = when (type) {
            "click" -> locationGeocodePromptTapped
            "impression" -> locationGeocodePromptShown
            else -> ""
        }

        // Unlike most methods, this one calls send() on the builder that apply returns instead of
        // calling Jumbo.i(build()).
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = event
                var4 = sessionId
                var5 = "${latLng?.latitude},${latLng?.longitude}"
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                // Slot 9 here is the isServiceable argument as "1" or "0", not the place's
                // isO2Serviceablity used by the map-screen events.
                setVar(9, if (isServiceable) "1" else "0")
            }.send()
    }

    /**
     * Uses its own layout: var6 and slot 7 hold place fields, slots 8 and 9 hold the address and
     * location ids, slot 10 holds the nullable isServiceable, slots 11 and 12 hold identifier and
     * quaternaryId, slot 14 holds source and slot 16 holds the poi id. Slots 13 and 15 are left
     * unset.
     */
    override fun trackPreLoadedResultsTapped(
        zomatoLocation: ZomatoLocation,
        identifier: String,
        quaternaryId: Int,
        sessionId: String,
        trackingPageType: String,
        isServiceable: Boolean?,
        source: String?,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationPreLoadedResultsTapped
                var4 = sessionId
                var5 = trackingPageType
                var6 = StringUtils.safeString(zomatoLocation.place?.placeId)
                setVar(7, StringUtils.safeString(zomatoLocation.place?.placeType))
                setVar(8, StringUtils.safeString(zomatoLocation.addressId.toString()))
                setVar(9, StringUtils.safeString(zomatoLocation.locationId.toString()))
                setVar(10, StringUtils.boolToString(isServiceable))
                setVar(11, identifier)
                setVar(12, quaternaryId.toString())
                setVar(14, source)
                setVar(16, zomatoLocation.poiId.toString())
                Jumbo.i(build())
            }
    }

    /**
     * Forwards to the provider's trackEvent with the "tap" action; it does nothing when no
     * provider is set.
     */
    override fun trackTap(
        trackingData: BaseTrackingData,
        additionalData: Map<String, Any?>?,
    ) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackingData, "tap", additionalData as Map<String, Any>?)
    }

    /**
     * Goes to the provider's trackButtonClick rather than trackEvent, passing the possibly null
     * ButtonData as is.
     */
    override fun trackButtonClick(
        buttonTapped: ButtonData?,
        additionalData: Map<String, Any?>?,
    ) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(buttonTapped, additionalData as Map<String, Any>?)
    }

    /**
     * Same forwarding as trackTap, with the action "page_dismiss".
     */
    override fun trackPageDismiss(
        trackingData: BaseTrackingData,
        additionalData: Map<String, Any?>?,
    ) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackingData, "page_dismiss", additionalData as Map<String, Any>?)
    }

    /**
     * send() is called inside apply, after every slot is set, rather than on the builder
     * afterwards as trackGeocodePrompt does. Slots 9 to 12 hold flow, position, type and text;
     * position becomes decimal text, for example 0 becomes "0".
     */
    override fun trackMapPagePromptImpression(
        type: String,
        text: String,
        sessionId: String,
        latLng: ZLatLng?,
        location: ZomatoLocation?,
        position: Int,
        flow: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapPagePromptImpression
                var4 = sessionId
                var5 = "${latLng?.latitude},${latLng?.longitude}"
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, flow)
                setVar(10, position.toString())
                setVar(11, type)
                setVar(12, text)
                send()
            }
    }

    /**
     * eventName is whatever string the caller passes; it is not checked against the name fields
     * above. The map-screen slots follow, and the flow choice goes to slot 15.
     */
    override fun trackEventByName(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        event: String,
        sessionId: String,
        flowForTracking: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = event
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                val addressFlow = if (BasePreferencesManager.c("enable_address_search_flow", false)) addressSearchFlow else mapFlow
                setVar(15, addressFlow)
                Jumbo.i(build())
            }
    }

    /**
     * Adds the selector identifier and text in slots 15 and 16, and the selection state as "1" or
     * "0" in slot 17, after the map-screen slots.
     */
    override fun trackSelectorFieldTapped(
        location: ZomatoLocation?,
        latLng: ZLatLng?,
        quaternaryId: Int?,
        mqttId: Int?,
        sessionId: String,
        flowForTracking: String,
        identifier: String,
        text: String,
        isSelected: Boolean,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = locationMapScreenSelectorFieldTapped
                var4 = sessionId
                var5 = if (latLng != null) "${latLng.latitude},${latLng.longitude}" else ""
                var6 = StringUtils.safeString(location?.place?.placeId)
                setVar(7, StringUtils.safeString(location?.place?.placeType))
                setVar(8, StringUtils.safeString(location?.place?.placeCellId))
                setVar(9, StringUtils.boolToString(location?.place?.isO2Serviceablity))
                setVar(10, quaternaryId?.toString())
                setVar(11, mqttId?.toString())
                setVar(12, location?.entityId?.toString())
                setVar(13, location?.entityType)
                setVar(14, flowForTracking)
                setVar(15, identifier)
                setVar(16, text)
                setVar(17, if (isSelected) "1" else "0")
                Jumbo.i(build())
            }
    }

    /**
     * No GPS or location state is read here. Only the session id and the page type carry data;
     * var6 and slots 7 and 8 are set to empty strings.
     */
    override fun trackCurrentLocationGpsStatus(sessionId: String, trackingPageType: String) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationCurrentLocationGpsStatus
                var4 = sessionId
                var5 = trackingPageType
                var6 = ""
                setVar(7, "")
                setVar(8, "")
                Jumbo.i(build())
            }
    }

    /**
     * Uses the trackEvent overload that takes a ClickTrackable instead of BaseTrackingData, with
     * the same "tap" action.
     */
    override fun trackClick(
        trackingDataProvider: ClickTrackable,
        additionalData: Map<String, Any?>?,
    ) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackingDataProvider, "tap", additionalData as Map<String, Any>?)
    }

    /**
     * Records which result was picked. Slot 7 holds its index, slot 14 holds the result count, and
     * slot 11 holds whether the result has coordinates. Example: picking index 2 of 10 gives "2"
     * in slot 7 and "10" in slot 14.
     */
    override fun trackSearchResultsTapped(
        zomatoLocation: ZomatoLocation,
        query: String,
        resIndex: Int,
        resultsCount: Int,
        sessionId: String,
        trackingPageType: String,
    ) {
        ZTracker
            .createBaseEvent()
            .apply {
                eventName = searchLocationSearchResultsTapped
                var4 = sessionId
                var5 = trackingPageType
                var6 = query
                setVar(7, resIndex.toString())
                setVar(8, StringUtils.safeString(zomatoLocation.place?.placeId))
                setVar(9, StringUtils.safeString(zomatoLocation.place?.placeType))
                setVar(10, StringUtils.safeString(zomatoLocation.place?.placeCellId))
                setVar(11, (zomatoLocation.latLng != null).toString())
                setVar(12, zomatoLocation.entityId.toString())
                setVar(13, zomatoLocation.entityType)
                setVar(14, resultsCount.toString())

                val locationType = zomatoLocation.locationType
                setVar(15, locationType)

                // Example: a result at 12.97 and 77.59 gives "12.97,77.59". A result without
                // latLng gives an empty string, matching "false" in slot 11.
                val latLng = if (zomatoLocation.latLng != null) {
                    "${zomatoLocation.latLng?.latitude},${zomatoLocation.latLng?.longitude?.toString() ?: null}"
                } else {
                    ""
                }

                setVar(16, latLng)
                // Title and subtitle are joined with ";;". For example "Home" and "Main St" give
                // "Home;;Main St"; a null part appears as the text "null" in a Kotlin string
                // template.
                setVar(17, "${zomatoLocation.displayTitle};;${zomatoLocation.displaySubtitle}")
                Jumbo.i(build())
            }
    }

    companion object {
        @JvmField
        var appLaunchTracked = false
    }
}
