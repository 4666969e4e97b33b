package com.zomato.mqtt

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * A connect that succeeds is reported (connectComplete then drains the queue); one that fails is
 * reported and retried after a backoff that doubles on each failure, up to a minute.
 */
internal class ConnectListener(private val client: ZMqttClient) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        client.retryCount = 0
        client.eventListener?.onConnected()
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        mqttLogger?.logThrowable(exception)
        client.eventListener?.onConnectFailure(
            exception as? Exception,
            (exception as? MqttException)?.reasonCode,
            client.retryCount,
            exception?.message
        )
        client.retryCount++
        client.backoffMillis = if (client.backoffMillis == 0L) 1000L else minOf(client.backoffMillis * 2, 60000L)
        client.handler.removeCallbacks(client.connectRunnable)
        client.handler.postDelayed(client.connectRunnable, client.backoffMillis)
    }
}
