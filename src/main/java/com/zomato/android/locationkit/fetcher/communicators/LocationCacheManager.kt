/*
 * Loads the last saved location synchronously: the caller blocks while an IO coroutine, bounded to
 * 2500 ms, reads a JSON string from preferences, parses it with Gson into a TrimmedLocation and
 * converts that to a ZomatoLocation. The ErrorLogHelper flags are shared state that gate the read.
 * A failure sets needsReload and clears forceReload, so later calls skip the read and return null
 * until forceReload is set again.
 */
package com.zomato.android.locationkit.fetcher.communicators

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.data.TrimmedLocation
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Returns null when nothing is stored, the string is empty, parsing yields null, or any exception
 * occurs.
 */
fun getZomatoLocationFromCache(): ZomatoLocation? {
    var savedLocation: ZomatoLocation? = null
    runBlocking(Dispatchers.IO) {
        try {
            withTimeout(2500) {
                try {
                    // Reads only when forced or when no earlier failure is pending; for example,
                    // needsReload=true with forceReload=false skips straight to returning null.
                    if (ErrorLogHelper.forceReload || !ErrorLogHelper.needsReload) {
                        // Cleared before reading so that a successful read leaves the gate open
                        // for the next call.
                        ErrorLogHelper.needsReload = false
                        val trimmedLocationString: String? =
                            BasePreferencesManager.getString("cached_zomato_location_v2", null)
                        if (trimmedLocationString?.isNotEmpty() == true) {
                            val startTime = System.currentTimeMillis()
                            val gson = BaseGsonParser.getGson(
                                if (ErrorLogHelper.communicator != null) {
                                    // Fails when the communicator has not been set up yet
                                    com.library.zomato.commonskit.communicator
                                    "Zomato"
                                } else ""
                            )
                            val trimmedLocation = gson.fromJson(
                                trimmedLocationString,
                                TrimmedLocation::class.java
                            ) as TrimmedLocation?
                            val endTime = System.currentTimeMillis()
                            // Parse time is reported only when it exceeds 500 ms and a search
                            // marker exists; a 620 ms parse would be logged with the value "620".
                            if (endTime - startTime > 500 && ErrorLogHelper.locationSearchMarker != null) {
                                val builder = EventRecord.EventRecordBuilder()
                                builder.eventName = "cached_location_gson_parsing_time"
                                builder.value = (endTime - startTime).toString()
                                Jumbo.logEvent(builder.build())
                            }
                            trimmedLocation?.let { savedLocation = ZomatoLocation.fromTrimmedLocation(it) }
                        }
                    }
                } catch (ex: Exception) {
                    // A read or parse failure closes the gate for later calls, and the exception
                    // is logged only when a communicator is present.
                    ErrorLogHelper.forceReload = false
                    ErrorLogHelper.needsReload = true
                    if (ErrorLogHelper.communicator != null) ExceptionLogger.logException(ex)
                    savedLocation = null
                }
            }
        } catch (ex: Exception) {
            // Applies the same reset to exceptions escaping withTimeout, including its timeout
            // cancellation.
            ErrorLogHelper.forceReload = false
            ErrorLogHelper.needsReload = true
            if (ErrorLogHelper.communicator != null) ExceptionLogger.logException(ex)
            savedLocation = null
        }
    }
    return savedLocation
}
