/*
 * Sends location analytics events through Jumbo, each an EventRecord with a fixed name and
 * positional string values. The instance method reports device fetcher steps for
 * LocationSearchMarker. The companion has a generic vararg logger and a Wi-Fi status logger. That
 * logger adds the current location's device, user-defined and entity coordinates and address id.
 */
package com.library.zomato.ordering.location

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchMarker

class LocationTrackerImpl : LocationSearchMarker {
    override fun logFetcherEvent(step: String, communicator: String, message: String) {
        Jumbo.logEvent(
            EventRecord.EventRecordBuilder().apply {
                eventName = "DeviceLocationFetcherEvent"
                var1 = step
                var2 = communicator
                var3 = message
            }.build()
        )
    }

    companion object WifiStatusLogger {
        /** Sends [eventName] with the given values in var1, var2, ... in order. */
        fun logEvent(eventName: String, vararg vars: String) {
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    this.eventName = eventName
                    // Values are placed from one, so logEvent("e", "a", "b") sets var1 to a and
                    // var2 to b.
                    vars.forEachIndexed { index, value -> setVar(index + 1, value) }
                }.build()
            )
        }

        fun logWifiStatus(data: String, fetcher: String? = null, calledClass: String? = null, calledMethod: String? = null) {
            try {
                Jumbo.logEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "user_wifi_status"
                        var2 = data
                        // A null argument prints as the text null, so passing only fetcher "gps"
                        // gives "gps,null,null".
                        var3 = "$fetcher,$calledClass,$calledMethod"
                        // getCurrentLocation is called again for each field, and with no current
                        // location each pair becomes "null,null".
                        var4 = "${LocationHelper.getInstance().getCurrentLocation()?.locationLatitude},${LocationHelper.getInstance().getCurrentLocation()?.locationLongitude}"
                        var5 = "${LocationHelper.getInstance().getCurrentLocation()?.userDefinedLatitude},${LocationHelper.getInstance().getCurrentLocation()?.userDefinedLongitude}"
                        var6 = "${LocationHelper.getInstance().getCurrentLocation()?.entityLatitude},${LocationHelper.getInstance().getCurrentLocation()?.entityLongitude}"
                        setVar(7, LocationHelper.getInstance().getCurrentLocation()?.addressId.toString())
                    }.build()
                )
            } catch (e : Exception) {
                // If building or sending throws, a second event under the same name reports
                // "exception" in var2 and the message in var3.
                Jumbo.logEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "user_wifi_status"
                        var2 = "exception"
                        var3 = e.message
                    }.build()
                )
            }
        }
    }

}
