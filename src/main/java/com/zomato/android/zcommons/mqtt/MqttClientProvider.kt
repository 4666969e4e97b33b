package com.zomato.android.zcommons.mqtt

import android.content.Context
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.android.mqtt.ZMqttConfig

/**
 * The one MQTT client the aero bar shares, built on first use.
 */
object MqttClientProvider {

    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var client: ZMqttClient? = null

    @JvmStatic
    fun getClient(context: Context): ZMqttClient {
        synchronized(lock) {
            return client ?: ZMqttClient(context, ZMqttConfig()).also { client = it }
        }
    }

    @JvmStatic
    fun getInstance(context: Context?): ZMqttClient = getClient(requireNotNull(context))
}
