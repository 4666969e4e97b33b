/*
 * Builds analytics event records for the new-user location and address screens and sends them
 * through Jumbo; button taps instead go through UIKitTrackingDispatcher. Each event method fills a
 * fresh EventRecord builder: var1 carries the session id, var2 a "lat,lng" string, var3 the place
 * id, and numbered slots from 7 upward carry place, entity and UI details. Nullable values are
 * turned into strings by ListUtils2 helpers. formatLatLng in the companion gives the shared
 * coordinate format. The class keeps no state, so its methods may be called in any order.
 */
package com.library.zomato.ordering.location.newuser.utils.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.button.ButtonData

class NewUserLocationTrackerImpl : NewUserAddressTracker {
    override fun trackAddressAdded(
        sessionId: String,
        userAddress: UserAddress,
        lng: ZLatLng?,
        index: Int?,
    ) {
        // Here the session id is passed in directly rather than read from a
        // NewUserLocationInitConfig, and the coordinate string is built inline instead of through
        // formatLatLng.
        val builder = EventRecord.builder()
        builder.eventName = "LocationAddAddressAPISuccess"
        builder.var1 = sessionId
        builder.var2 = "${lng?.latitude},${lng?.longitude}"
        builder.var3 = ListUtils2.safeString(userAddress.place?.placeId)
        // Slots 7 to 9 hold place type, cell id and serviceability, the same layout the map-screen
        // events use for these fields.
        builder.setVar(7, ListUtils2.safeString(userAddress.place?.placeType))
        builder.setVar(8, ListUtils2.safeString(userAddress.place?.placeCellId))
        builder.setVar(9, ListUtils2.safeBooleanString(userAddress.place?.isO2Serviceablity))
        // Slots 10 to 14 describe the saved address itself: its id, its entity id and type, and
        // its stored coordinates.
        builder.setVar(10, userAddress.id.toString())
        builder.setVar(11, ListUtils2.safeString(userAddress.entityId.toString()))
        builder.setVar(12, ListUtils2.safeString(userAddress.entityType.toString()))
        builder.setVar(13, ListUtils2.safeString(userAddress.latitude.toString()))
        builder.setVar(14, ListUtils2.safeString(userAddress.longitude.toString()))
        // The position passed in goes to slot 16 as text; slot 15 is left unset for this event.
        builder.setVar(16, index.toString())
        Jumbo.sendEvent(builder.build())
    }

    companion object {
        /**
         * Joins latitude and longitude with a comma, so 12.97 and 77.59 give "12.97,77.59"; a null
         * point gives an empty string rather than the text null.
         */
        fun formatLatLng(lng: ZLatLng?) =
            if (lng != null) {
                "${lng.latitude},${lng.longitude}"
            } else {
                ""
            }
    }

    override fun trackLocationSelectorTap(
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        identifier: String,
        text: String,
        isSelected: Boolean,
    ) {
        val builder = EventRecord.builder()
        // Sent on each tap of a selector field; slots 15 to 17 carry the field identifier, its
        // text and whether it is selected.
        builder.eventName = "LocationMapScreenSelectorFieldTapped"
        builder.var1 = initConfig.sessionId
        builder.var2 = formatLatLng(lng)
        builder.var3 = ListUtils2.safeString(location?.place?.placeId)
        builder.setVar(7, ListUtils2.safeString(location?.place?.placeType))
        builder.setVar(8, ListUtils2.safeString(location?.place?.placeCellId))
        builder.setVar(9, ListUtils2.safeBooleanString(location?.place?.isO2Serviceablity))
        builder.setVar(10, ListUtils2.safeString(index?.toString()))
        builder.setVar(11, ListUtils2.safeString(location?.locationId?.toString()))
        builder.setVar(12, ListUtils2.safeString(location?.entityId?.toString()))
        builder.setVar(13, ListUtils2.safeString(location?.entityType))
        builder.setVar(15, identifier)
        builder.setVar(16, text)
        builder.setVar(17, ListUtils2.safeBooleanString(isSelected))
        Jumbo.sendEvent(builder.build())
    }

    /**
     * Reports that the map screen was shown, with the session and the location it opened on.
     */
    fun trackLocationScreenImpression(
        initConfig: NewUserLocationInitConfig,
        location: ZomatoLocation?,
    ) {
        val builder = EventRecord.builder()
        builder.eventName = "LocationMapScreenImpression"
        builder.var1 = initConfig.sessionId
        // The coordinates come from the location itself here, not from a separate point argument.
        builder.var2 = formatLatLng(location?.latLng)
        builder.var3 = ListUtils2.safeString(location?.place?.placeId)
        Jumbo.sendEvent(builder.build())
    }

    fun trackButtonTap(
        data: ButtonData?,
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
    ) {
        // The button's own tracking data drives the event; these static params add permission
        // state, GPS state, stored coordinates, the session id and the given point as var1 to
        // var5.
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data = data,
            trackingType = "tap",
            staticParams =
                hashMapOf(
                    "var1" to (ListUtils2.safeBooleanString(LocationHelper.isLocationPermissionGranted())),
                    "var2" to (ListUtils2.safeBooleanString(LocationHelper.isGpsEnabled())),
                    "var3" to (ZTracker.getStoredLatLng()),
                    "var4" to (initConfig.sessionId),
                    "var5" to (formatLatLng(lng)),
                ),
        )
    }

    override fun trackLocationTextInput(
        initConfig: NewUserLocationInitConfig,
        identifier: String,
        text: String,
        isTextFieldTap: Boolean,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        secondIndex: Int?,
        textFieldIdentifier: String,
    ) {
        // A tap on the text field and the end of typing share one method and one slot layout, and
        // differ only in the event name.
        val eventName =
            if (isTextFieldTap) {
                "LocationMapScreenLocationTextFieldTap"
            } else {
                "LocationMapScreenLocationFieldDidEndTyping"
            }
        val builder = EventRecord.builder()
        builder.eventName = eventName
        builder.var1 = initConfig.sessionId
        builder.var2 = formatLatLng(lng)
        builder.var3 = ListUtils2.safeString(location?.place?.placeId)
        builder.setVar(7, ListUtils2.safeString(location?.place?.placeType))
        builder.setVar(8, ListUtils2.safeString(location?.place?.placeCellId))
        builder.setVar(9, ListUtils2.safeBooleanString(location?.place?.isO2Serviceablity))
        builder.setVar(10, ListUtils2.safeString(index?.toString()))
        // Slot 11 holds the second index here, where the selector-tap event puts the location id.
        builder.setVar(11, ListUtils2.safeString(secondIndex?.toString()))
        builder.setVar(12, ListUtils2.safeString(location?.entityId?.toString()))
        builder.setVar(13, ListUtils2.safeString(location?.entityType))
        builder.setVar(15, textFieldIdentifier)
        builder.setVar(16, text)
        Jumbo.sendEvent(builder.build())
    }
}
