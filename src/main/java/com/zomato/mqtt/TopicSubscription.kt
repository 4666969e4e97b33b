package com.zomato.mqtt

/**
 * A topic to subscribe to, with its quality of service and the time the subscription was asked
 * for (0 when unknown).
 */
data class TopicSubscription @JvmOverloads constructor(
    val topic: String,
    val qos: Int,
    val time: Long = 0L
)
