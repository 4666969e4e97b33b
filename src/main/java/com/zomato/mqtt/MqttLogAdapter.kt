/*
 * Forwards the MQTT service's error and exception traces to the client's event listener through
 * onLog, and drops debug traces. Nothing is logged while no listener is set.
 */
package com.zomato.mqtt

import org.eclipse.paho.android.service.MqttTraceHandler

internal class MqttLogAdapter(private val client: ZMqttClient) : MqttTraceHandler {
    override fun traceError(tag: String, message: String) {
        log(tag, message)
    }

    override fun traceException(tag: String, message: String, throwable: Exception?) {
        log(tag, message, throwable)
    }

    // These traces are not forwarded
    override fun traceDebug(tag: String, message: String) {
    }

    private fun log(tag: String, message: String, exception: Exception? = null) {
        client.eventListener?.onLog(tag, message, exception)
    }
}
