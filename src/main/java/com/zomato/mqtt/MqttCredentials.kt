package com.zomato.mqtt

/**
 * The broker login; see [ConnectionSettings].
 */
typealias MqttCredentials = ConnectionSettings
