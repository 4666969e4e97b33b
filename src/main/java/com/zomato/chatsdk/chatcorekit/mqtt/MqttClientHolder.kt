/*
 * Keeps one shared ZMqttClient and replaces it when the client id from a freshly built ZMqttConfig
 * differs from the cached client's. getClient uses double-checked locking on the volatile field.
 * disconnect shuts the client down and clears the field under the same lock, so the next getClient
 * builds a new client.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import android.content.ContextWrapper
import com.zomato.mqtt.ZMqttClient

object MqttClientHolder {
    @Volatile
    internal var client: ZMqttClient? = null

    @JvmStatic
    @Throws(Exception::class)
    fun getClient(context: ContextWrapper): ZMqttClient {
        // Get Chat SDK's latest config
        val mqttConfig = ZMqttConfig()

        val currentClient = client
        // A null client or a null client id gives null rather than false, so nothing is
        // disconnected in that case.
        if (currentClient?.client?.clientId?.equals(mqttConfig.getClientId()) == false) {
            disconnect()
        }

        return client ?: run {
            synchronized(this) {
                client ?: run {
                    val newClient = ZMqttClient(
                        context,
                        mqttConfig, MqttClientCallback
                    )
                    client = newClient
                    newClient
                }
            }
        }
    }

    fun disconnect() {
        synchronized(this) {
            client?.shutdown("CHAT SDK")
            client = null
        }
    }
}
