/*
 * Adds fixed device and app details to analytics events and hands them to a CleverTap client.
 * sendEvent writes six keys into the event's properties, logs the event through communicator, then
 * pushes it. appVersion and cleverTapApi are set from outside; while cleverTapApi is null, the
 * push, FCM token and location calls do nothing.
 */
package com.library.zomato.commonskit.commons

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.library.zomato.commonskit.communicator
import org.json.JSONObject

object CleverTapHelper {

    val deviceModel: String? = android.os.Build.MODEL
    val osVersion: String?
    val applicationName = "Example Client"
    val osName: String? = "Android"
    var appVersion: String? = null
    @JvmField
    var cleverTapApi: CleverTapAPI? = null

    init {
        osVersion = Build.VERSION.RELEASE
    }

    @JvmStatic
    fun sendEvent(cleverTapEvent: CleverTapEvent) {
        // Keys are written into the event's own properties, so the caller's event still holds them
        // afterwards.
        cleverTapEvent.properties.put("AppVersion", appVersion)
        cleverTapEvent.properties.put("Platform", "Mobile")
        cleverTapEvent.properties.put("os", osName)
        cleverTapEvent.properties.put("OSVersion", osVersion)
        cleverTapEvent.properties.put("DeviceModel", deviceModel)
        cleverTapEvent.properties.put("Application", applicationName)

        communicator.logInfo(
            cleverTapEvent.eventName,
            cleverTapEvent.properties
        )
        // Logging comes first, so an event is still logged while cleverTapApi is null and nothing
        // is pushed.
        cleverTapApi?.pushEvent(cleverTapEvent.eventName, cleverTapEvent.properties)
    }

    fun pushFcmRegistrationId(fcmRegId: String, register: Boolean) {
        cleverTapApi?.pushFcmRegistrationId(fcmRegId, register)
    }

    /**
     * Sends the best last known location to CleverTap, which queues a location ping for it.
     */
    @SuppressLint("MissingPermission")
    fun pushLocation() {
        cleverTapApi?.let { it.location = it.location }
    }
}
