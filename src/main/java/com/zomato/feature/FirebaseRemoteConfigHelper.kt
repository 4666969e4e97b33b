/*
 * Sets up the shared FirebaseRemoteConfig instance with a fetch cache period and a merged set of
 * defaults, and reports each fetch result to Jumbo as an analytics event. initialize reads
 * defaults from an XML resource, then lays the in-code flag list over them before handing the map
 * to remote config. onFetchComplete takes the Task of a fetch started elsewhere and logs whether
 * it succeeded or failed.
 */
package com.zomato.feature

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent

class FirebaseRemoteConfigHelper(val resourceId: Int, val defValues: List<FlagNameValue<*>>, val context: Context,  val debugMode: Boolean, val fetchOnStart: Boolean) {

    val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    fun initialize() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .a(fetchCachePeriodInSeconds)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        // In-code flag values override the ones from the XML defaults
        val map = DefaultsXmlParser.getDefaultsFromXml(context, resourceId).toMutableMap()
        // Each value is turned into a string with toString, so true becomes "true", and a null
        // value becomes "null"; if defValues holds a name twice, toMap keeps the later entry.
        val appDefaultsMap = defValues
            .map { it.name to it.value.toString() }
            .toMap()

        map.putAll(appDefaultsMap)
        remoteConfig.setDefaultsAsync(map)
    }

    // Activates the fetched values on success; a fetch event is sent in both cases.
    fun onFetchComplete(task: Task<*>) {
        if (task.isSuccessful) remoteConfig.a()
        val builder = AppEvent.Builder()
        builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
        builder.eventValue = if (task.isSuccessful) "FIREBASE_HELPER_FETCH_TASK_SUCCESS" else "FIREBASE_HELPER_FETCH_TASK_FAILED"
        Jumbo.sendEvent(builder.build())
    }

    companion object {
        /**
         * Passed to the settings builder in initialize as 600 seconds, which is ten minutes.
         */
        private const val fetchCachePeriodInSeconds = 600L
        const val DEFAULT_MODE = 0
    }
}
