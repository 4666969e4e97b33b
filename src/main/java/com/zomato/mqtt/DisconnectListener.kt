package com.zomato.mqtt

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Whether the disconnect succeeds or fails, the client's service connection is closed.
 */
internal class DisconnectListener(private val client: ZMqttClient) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        mqttLogger?.logEvent("DISCONNECT_SUCCESS")
        ZMqttClient.closeClient(client)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        mqttLogger?.logThrowable(exception)
        ZMqttClient.closeClient(client)
    }
}
