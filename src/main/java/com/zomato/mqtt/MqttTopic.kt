package com.zomato.mqtt

/**
 * A topic to subscribe to; see [TopicSubscription].
 */
typealias MqttTopic = TopicSubscription
