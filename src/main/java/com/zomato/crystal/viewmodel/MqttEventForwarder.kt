/*
 * Turns each MQTT message callback into a Jumbo analytics event, using the received string as the
 * event name.
 */
package com.zomato.crystal.viewmodel

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.mqtt.MessageListener

class MqttEventForwarder : MessageListener {
    override fun onMessage(ename: String) {
        Jumbo.logEvent(EventTable.builder().apply {
            eventName = ename
        }.build())
    }
}
