package com.library.zomato.commonskit.commons

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CoreMetaData
import com.clevertap.android.sdk.m0
import com.clevertap.android.sdk.pushnotification.PushConstants
import org.json.JSONObject

object CleverTapHelper {

    val deviceModel: String? = android.os.Build.MODEL
    val osVersion: String?
    val applicationName = "Example Client"
    val osName: String? = "Android"
    var appVersion: String? = null
    var cleverTapApi: CleverTapAPI? = null

    init {
        osVersion = Build.VERSION.RELEASE
    }

    fun sendEvent(cleverTapEvent: CleverTapEvent) {
        cleverTapEvent.eventProperties.put("AppVersion", appVersion)
        cleverTapEvent.eventProperties.put("Platform", "Mobile")
        cleverTapEvent.eventProperties.put("os", osName)
        cleverTapEvent.eventProperties.put("OSVersion", osVersion)
        cleverTapEvent.eventProperties.put("DeviceModel", deviceModel)
        cleverTapEvent.eventProperties.put("Application", applicationName)

        communicator.logInfo(
            cleverTapEvent.eventName,
            cleverTapEvent.eventProperties
        )
        cleverTapApi?.m(cleverTapEvent.eventName, cleverTapEvent.eventProperties)
    }

    fun pushFcmRegistrationId(fcmRegId: String, register: Boolean) {
        cleverTapApi?.let { it.b.n.i(PushConstants.PushType.FCM, fcmRegId, register) }
    }

    @SuppressLint("MissingPermission")
    fun pushLocation() {
        if (cleverTapApi != null) {
            val coreState = cleverTapApi!!.b.a
            var location: Location? = null
            try {
                val locationManager: LocationManager? = coreState.e
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (locationManager == null) {
                    m0.a()
                } else {
                    // Most accurate last known location across all enabled providers
                    var bestLocation: Location? = null
                    for (provider in locationManager.getProviders(true)) {
                        val lastKnown: Location?
                        try {
                            lastKnown = locationManager.getLastKnownLocation(provider)
                        } catch (ex: SecurityException) {
                            m0.i()
                            continue
                        }
                        if (lastKnown == null) continue
                        if (bestLocation == null || lastKnown.accuracy < bestLocation.accuracy) {
                            bestLocation = lastKnown
                        }
                    }
                    location = bestLocation
                }
            } catch (e: Throwable) {
                m0.i()
            }

            val coreState1 = cleverTapApi!!.b.a

            if (location != null) {
                coreState1.f.n = location

                val logMessage = "Location updated (" + location.latitude + ", " + location.longitude + ")"
                m0.k(logMessage)

                if (coreState1.f.k || CoreMetaData.w) {
                    val currentTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
                    if (coreState1.f.k && currentTimeSeconds > coreState1.b + 10) {

                        coreState1.c.e(
                                coreState1.e,
                                JSONObject(),
                                2
                        )
                        coreState1.b = currentTimeSeconds
                        m0.k(
                                "Queuing location ping event for geofence location (" + location.latitude + ", " + location.longitude + ")"
                        )
                    } else if (!coreState1.f.k && currentTimeSeconds > coreState1.a + 10) {

                        coreState1.c.e(
                                coreState1.e,
                                JSONObject(),
                                2
                        )
                        coreState1.a = currentTimeSeconds
                        m0.k(
                                "Queuing location ping event for location (" + location.latitude + ", " + location.longitude + ")"
                        )
                    }
                }
            }
        }
    }
}
