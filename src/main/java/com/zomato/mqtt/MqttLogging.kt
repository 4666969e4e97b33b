package com.zomato.mqtt

import com.zomato.mqtt.init.MqttLogger

/**
 * The logger the client reports its connect, disconnect, subscribe and publish requests to; null
 * until the host sets one, and nothing is logged while it is null.
 */
var mqttLogger: MqttLogger? = null
