package com.zomato.crystal.util.mqtt

import android.content.Context
import com.zomato.mqtt.ZMqttClient
import com.zomato.ui.android.mqtt.ZMqttConfig

/**
 * Holds the one MQTT client that order tracking screens share; it is built on first use. Callers
 * that drop the client do so while holding lock.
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
}
