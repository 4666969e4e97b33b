package com.library.zomato.commonskit

import android.app.Activity
import com.zomato.commons.common.AnalyticsEvent2

/**
 * What the host app gives commons-kit: the MQTT server, logout handling, analytics events, and the
 * network switches. The switches and the info log have defaults for hosts that do not set them.
 */
interface CommonsKitCommunicator {

    fun getMqttServerUri(): String

    fun handleLogout(activity: Activity)

    fun handleEvent(event: AnalyticsEvent2)

    val isLogEnabled: Boolean
        get() = false

    val isDebugEnabled: Boolean
        get() = false

    val isCacheEnabled: Boolean
        get() = false

    val isHttp2Enabled: Boolean
        get() = false

    val readTimeout: Int
        get() = 30

    val retryCount: Int
        get() = 0

    fun logInfo(eventName: String?, properties: Map<String, Any?>?) {
    }
}

/**
 * The host app's commons-kit communicator; set before commons-kit is used, reading it earlier
 * throws.
 */
lateinit var communicator: CommonsKitCommunicator
