package com.zomato.mqtt

/**
 * One request waiting in the client's queue: its type decides how it is sent, its status where it
 * is in the queue's life.
 */
interface MqttRequest {
    val requestType: RequestType

    var requestStatus: RequestStatus
}

enum class RequestType {
    SUBSCRIBE,
    PUBLISH,
    UNSUBSCRIBE
}

/**
 * QUEUED waits to be sent, PROCESSING has been handed to the client, INVALIDATED was cancelled
 * while in flight and is dropped when the connection is lost.
 */
enum class RequestStatus {
    QUEUED,
    PROCESSING,
    INVALIDATED
}

/**
 * Subscribes [subscriber] to the topics of [subscriptions]; the list is trimmed in place of topics
 * that need no new subscribe.
 */
class SubscribeRequest(
    val subscriptions: ArrayList<TopicSubscription>,
    val subscriber: MqttSubscriber
) : MqttRequest {
    override val requestType: RequestType = RequestType.SUBSCRIBE

    override var requestStatus: RequestStatus = RequestStatus.QUEUED
}

/**
 * Publishes [message] on [topic].
 */
class MqttPublishRequest(val topic: String, val message: String) : MqttRequest {
    override val requestType: RequestType = RequestType.PUBLISH

    override var requestStatus: RequestStatus = RequestStatus.QUEUED
}
