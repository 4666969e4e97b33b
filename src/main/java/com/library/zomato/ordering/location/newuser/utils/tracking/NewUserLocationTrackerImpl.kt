package com.library.zomato.ordering.location.newuser.utils.tracking

import com.library.zomato.jumbo2.Jumbo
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
        // Slots 7 to 16 keep a fixed meaning per event, so moving a value to another slot changes
        // what the receiving side reads.
        val builder = ZTracker.createEventBuilder()
        builder.eventName = "LocationAddAddressAPISuccess"
        builder.value1 = sessionId
        // Unlike the other events, a null lng is written as "null,null" here, not as an empty
        // string.
        builder.value2 = "${lng?.latitude},${lng?.longitude}"
        builder.value3 = ListUtils2.safeString(userAddress.place?.placeId)
        builder.setValue(7, ListUtils2.safeString(userAddress.place?.placeType))
        builder.setValue(8, ListUtils2.safeString(userAddress.place?.placeCellId))
        builder.setValue(9, ListUtils2.safeBooleanString(userAddress.place.isO2Serviceablity))
        builder.setValue(10, userAddress.id.toString())
        builder.setValue(11, ListUtils2.safeString(userAddress.entityId.toString()))
        builder.setValue(12, ListUtils2.safeString(userAddress.entityType.toString()))
        builder.setValue(13, ListUtils2.safeString(userAddress.latitude.toString()))
        builder.setValue(14, ListUtils2.safeString(userAddress.longitude.toString()))
        // A null index is sent as the text "null", since it is not passed through safeString.
        builder.setValue(16, index.toString())
        Jumbo.sendEvent(builder.build())
    }

    companion object {
        /**
         * Gives "lat,lng", for example "12.97,77.59", or an empty string when lng is null, so
         * absent coordinates are never sent as "null".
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
        val builder = ZTracker.createEventBuilder()
        builder.eventName = "LocationMapScreenSelectorFieldTapped"
        builder.value1 = initConfig.sessionId
        builder.value2 = formatLatLng(lng)
        builder.value3 = ListUtils2.safeString(location?.place?.placeId)
        builder.setValue(7, ListUtils2.safeString(location?.place?.placeType))
        builder.setValue(8, ListUtils2.safeString(location?.place?.placeCellId))
        builder.setValue(9, ListUtils2.safeBooleanString(location?.place?.isO2Serviceablity))
        builder.setValue(10, ListUtils2.safeString(index?.toString()))
        builder.setValue(11, ListUtils2.safeString(location?.locationId?.toString()))
        builder.setValue(12, ListUtils2.safeString(location?.entityId?.toString()))
        builder.setValue(13, ListUtils2.safeString(location?.entityType))
        builder.setValue(15, identifier)
        builder.setValue(16, text)
        builder.setValue(17, ListUtils2.safeBooleanString(isSelected))
        Jumbo.sendEvent(builder.build())
    }

    /**
     * Tracking metadata keys var1 to var5 carry permission state, GPS state, stored location,
     * session and map centre, in that order.
     */
    fun trackButtonTap(
        data: ButtonData?,
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
    ) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            trackingData = data,
            eventType = "tap",
            trackingMetaData =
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
        // One builder serves both text field events; isTextFieldTap only picks the event name.
        val eventName =
            if (isTextFieldTap) {
                "LocationMapScreenLocationTextFieldTap"
            } else {
                "LocationMapScreenLocationFieldDidEndTyping"
            }
        val builder = ZTracker.createEventBuilder()
        builder.eventName = eventName
        builder.value1 = initConfig.sessionId
        builder.value2 = formatLatLng(lng)
        builder.value3 = ListUtils2.safeString(location?.place?.placeId)
        builder.setValue(7, ListUtils2.safeString(location?.place?.placeType))
        builder.setValue(8, ListUtils2.safeString(location?.place?.placeCellId))
        builder.setValue(9, ListUtils2.safeBooleanString(location?.place?.isO2Serviceablity))
        builder.setValue(10, ListUtils2.safeString(index?.toString()))
        // Slot 11 holds secondIndex here, while the selector event puts locationId in the same
        // slot.
        builder.setValue(11, ListUtils2.safeString(secondIndex?.toString()))
        builder.setValue(12, ListUtils2.safeString(location?.entityId?.toString()))
        builder.setValue(13, ListUtils2.safeString(location?.entityType))
        // Slot 15 takes textFieldIdentifier; the identifier parameter is not sent.
        builder.setValue(15, textFieldIdentifier)
        builder.setValue(16, text)
        Jumbo.sendEvent(builder.build())
    }
}
