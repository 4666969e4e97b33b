/*
 * Runnable that asks the wrapped MQTT client to connect only while the process is at least
 * RESUMED, handing the result to a ConnectListener through the returned token. An
 * IllegalArgumentException is reported as a connect error, and the request queue is processed
 * anyway.
 */
package com.zomato.mqtt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

internal class ConnectTask(private val client: ZMqttClient) : Runnable {

    override fun run() {
        try {
            // Fires before the foreground check, so a reconnect event is reported even when no
            // connect follows.
            client.eventListener?.onReconnect(client.retryCount, ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            // Connects only while the app is in the foreground
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                mqttLogger?.logEvent("CONNECT_REQUEST")
                val token = client.client.connect(ZMqttClient.createConnectOptions(client))
                token.actionCallback = ConnectListener(client)
            }
        } catch (e: IllegalArgumentException) {
            client.eventListener?.onConnectError(client.client.clientId, e.message, false)
            client.processRequestQueue()
        }
    }

}
