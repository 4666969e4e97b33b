/*
 * Decides whether a device fix is usable: it must be no older than THREE_MIN milliseconds, and its
 * accuracy must lie between 0 and 200 inclusive. Each rejection increments a shared counter and
 * logs an InvalidLocationEvent through Jumbo. The counters build up across isValid calls and the
 * validators' findLocation calls until reportPerfTrace sends them with the trace and zeroes them.
 */
package com.library.zomato.ordering.location.gps.validators

import android.location.Location
import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.android.locationkit.fetcher.gps.LocationValidator
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.perftrack.TraceManager

class ZomatoGPSLocationValidator : LocationValidator {

    override fun isValid(location: Location?): Boolean {

        // A null location skips every check and returns false.
        location?.let {
            if (isLocationRecent(it.time)) {
                val accuracy = it.accuracy
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Result is not used; the accuracy range is checked on every SDK level
                    LocationHelper.hasFineLocationPermission()
                }
                // For example, 35.0 passes, while 250.0 or a negative value fails and is logged
                // with its accuracy string. A fix older than the limit never reaches this check.
                if (accuracy.toDouble() !in 0.0..200.0) {
                    accuracyInvalidCount++
                    val builder = EventRecord.newBuilder()
                    builder.eventName = "InvalidLocationEvent"
                    builder.var1 = accuracyKey
                    builder.var2 = accuracy.toString()
                    Jumbo.track(builder.build())
                } else {
                    return true
                }
            }
        }

        return false
    }

    companion object {
        const val timeInvalidKey = "timeInvalidCount"
        const val accuracyInvalidKey = "accuracyInvalidCount"
        const val locationSuccessKey = "locationSuccess"

        const val timeKey = "time"
        const val accuracyKey = "accuracy"

        const val THREE_MIN = 300000

        /**
         * These counters live in the companion object, so every instance and both LocationSource
         * classes add to the same counts.
         */
        var timeInvalidCount = 0
        var accuracyInvalidCount = 0

        fun isLocationRecent(locationTime: Long): Boolean {
            // A timestamp in the future gives a negative age and counts as recent.
            val locationAge = System.currentTimeMillis() - locationTime

            return if (locationAge > THREE_MIN) {
                timeInvalidCount++
                val builder = EventRecord.newBuilder()
                builder.eventName = "InvalidLocationEvent"
                builder.var1 = timeKey
                builder.var2 = locationAge.toString()
                Jumbo.track(builder.build())
                false
            } else {
                true
            }
        }

        fun reportPerfTrace(traceName: String, isLocationReceived: Boolean) {
            val attributes = hashMapOf(
                timeInvalidKey to timeInvalidCount.toString(),
                accuracyInvalidKey to accuracyInvalidCount.toString(),
                locationSuccessKey to isLocationReceived.toString(),
            )
            // The attributes are sent to TraceManager and JumboPerfTrace before the counters are
            // zeroed. Resetting first would report zeros.
            TraceManager.stopTraceWithAttributes(traceName, attributes)
            JumboPerfTrace.markEnd(
                traceName,
                attributes[timeInvalidKey].toString(),
                attributes[accuracyInvalidKey].toString(),
                attributes[locationSuccessKey].toString()
            )
            timeInvalidCount = 0
            accuracyInvalidCount = 0
        }
    }
}
