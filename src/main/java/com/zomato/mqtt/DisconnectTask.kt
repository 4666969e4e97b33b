package com.zomato.mqtt

import org.eclipse.paho.android.service.l

internal class DisconnectTask(private val client: ZMqttClient) : Runnable {

    override fun run() {
        // Only a connected client goes through the service; any other client is closed directly.
        if (client.isConnected()) {
            mqttLogger?.logEvent("DISCONNECT_REQUEST")
            val mqttClient = client.mqttClient
            val mqttToken = l(mqttClient)
            val token = mqttClient.g(mqttToken)
            // Disconnects through the service and drops its connection for this client
            val service = mqttClient.e
            val clientHandle = mqttClient.f
            service.h(clientHandle).f(token)
            service.f.remove(clientHandle)
            service.j()
            mqttToken.a = DisconnectListener(client)
        } else {
            ZMqttClient.closeClient(client)
        }
    }

}
