package com.zomato.mqtt

internal class DisconnectTask(private val client: ZMqttClient) : Runnable {

    override fun run() {
        // Only a connected client goes through the service; any other client is closed directly.
        if (client.isConnected()) {
            mqttLogger?.logEvent("DISCONNECT_REQUEST")
            // Disconnects through the service and drops its connection for this client
            val mqttToken = client.client.disconnect()
            mqttToken.actionCallback = DisconnectListener(client)
        } else {
            ZMqttClient.closeClient(client)
        }
    }

}
