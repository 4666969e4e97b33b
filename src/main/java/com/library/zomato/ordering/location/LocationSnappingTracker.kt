package com.library.zomato.ordering.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger
import java.io.Serializable

object LocationSnappingTracker {
    var fetchedConfig: SnappedLocConfig? = null
    var cachedConfig: SnappedLocConfig? = null
    var currentConfig: SnappedLocConfig? = null

    fun saveConfigs() {
        try {
            // Nothing is logged when all three configs are null, so an empty event is never sent.
            if (fetchedConfig != null || cachedConfig != null || currentConfig != null) {
                val jsonCreator = CommonsKitHelper.getGson2()
                Jumbo.logEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "LocationSnappingConfig"
                        var1 = jsonCreator.toJson(fetchedConfig)
                        var2 = jsonCreator.toJson(cachedConfig)
                        var3 = jsonCreator.toJson(currentConfig)
                        // var4 is "false", not "null", when currentConfig is null.
                        var4 = (currentConfig?.snapped ?: false).toString()
                    }.build()
                )
            }
        } catch (e: Exception) {
            // Serialization or logging failures are recorded and swallowed, so callers never see
            // them.
            ExceptionLogger.logException(e)
        }
    }

    /**
     * A snapping run ended without applying any config (no config matched, or the map did not
     * want a snap): the configs held so far are logged with snapped = false.
     */
    fun trackSnappingSkipped() {
        currentConfig = currentConfig?.copy(snapped = false)
        saveConfigs()
    }

    /**
     * Snapping is off for this map: no snapped fix will come, so the fetched and current configs
     * of an earlier snap are dropped and the next saveConfigs logs only what still applies.
     */
    fun disableEnableLocation() {
        fetchedConfig = null
        currentConfig = null
    }

    data class SnappedLocConfig(
        @Expose val latitude: Double? = null,
        @Expose val longitude: Double? = null,
        @Expose val accuracy: Float? = null,
        @Expose @SerializedName("time_taken") val timeTaken: Long? = null,
        val snapped: Boolean = false
    ) : Serializable
}
