package com.zomato.mqtt

import org.eclipse.paho.android.service.m

/**
 * Forwards log calls to the client's event listener. Nothing is logged while that listener is
 * null.
 */
internal class MqttLogAdapter(private val client: ZMqttClient) : m {
    override fun a(tag: String, message: String) {
        log(tag, message)
    }

    override fun b(tag: String, message: String, throwable: Exception?) {
        log(tag, message, throwable)
    }

    // These traces are not forwarded
    override fun c(tag: String, message: String) {
    }

    private fun log(tag: String, message: String, exception: Exception? = null) {
        client.eventListener?.onLog(tag, message, exception)
    }
}
