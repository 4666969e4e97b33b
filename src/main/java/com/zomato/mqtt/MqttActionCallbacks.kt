/*
 * Builds the Paho action listeners that finish requests from the client's shared requestQueue.
 * Each listener finds the request it belongs to by its status and its topics; any status other
 * than QUEUED counts as sent. It then removes that request, reports the outcome to the event
 * listener, and calls processRequestQueue so the next queued request goes out. This relies on the
 * client marking a request as not QUEUED when it hands the request to Paho.
 */
package com.zomato.mqtt

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * Ends the in-flight subscribe of [subscriber] for [topics]: on success the topics are stored for
 * the subscriber and it is told, unless the subscribe was cancelled meanwhile, in which case topics
 * nobody holds are unsubscribed again. Either way the request leaves the queue and the next batch
 * is sent.
 */
fun subscribeCallback(topics: Array<String>, client: ZMqttClient, subscriber: MqttSubscriber): IMqttActionListener =
    object : IMqttActionListener {
        // Matches only a sent request of this subscriber whose topics equal topics in the same
        // order; a queued request with the same topics is left alone, and [a, b] never matches [b,
        // a].
        private fun takeRequest(): SubscribeRequest? {
            val request = client.requestQueue.firstOrNull {
                it is SubscribeRequest && it.requestStatus != RequestStatus.QUEUED && it.subscriber == subscriber &&
                    it.subscriptions.map { subscription -> subscription.topic } == topics.toList()
            } as? SubscribeRequest
            request?.let { client.requestQueue.remove(it) }
            return request
        }

        override fun onSuccess(asyncActionToken: IMqttToken?) {
            mqttLogger?.logEvent("SUBSCRIBE_SUCCESS")
            val request = takeRequest()
            if (request?.requestStatus == RequestStatus.INVALIDATED) {
                // A topic counts as unused when it has no subscriber entry, e.g. for a cancelled
                // [x, y] where y is still held elsewhere, only x is unsubscribed.
                val unused = topics.filter { !client.subscriptionStore.subscribersByTopic.containsKey(it) }
                if (unused.isNotEmpty()) client.dispatchRequest(UnsubscribeRequest(unused))
            } else {
                // When no request matched, nothing is stored, but the topics are still reported as
                // subscribed.
                request?.subscriptions?.forEach { client.subscriptionStore.registerTopic(subscriber, it.topic, it.qos, it.time) }
                topics.forEach { client.eventListener?.onTopicSubscribed(it) }
                subscriber.notifyTopicsSubscribed(topics)
            }
            client.processRequestQueue()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            mqttLogger?.logThrowable(exception)
            // The failed request is dropped and not retried, and the subscriber is not told.
            takeRequest()
            client.eventListener?.onError(exception as? Exception, (exception as? MqttException)?.reasonCode)
            client.processRequestQueue()
        }
    }

/**
 * Ends the in-flight publish on [topic]; a failed publish is reported and not retried.
 */
fun publishCallback(client: ZMqttClient, topic: String): IMqttActionListener =
    object : IMqttActionListener {
        private fun finish() {
            // Matched by topic alone, so with two sent publishes on one topic, the earlier one in
            // the queue is removed.
            client.requestQueue.firstOrNull {
                it is MqttPublishRequest && it.requestStatus != RequestStatus.QUEUED && it.topic == topic
            }?.let { client.requestQueue.remove(it) }
            client.processRequestQueue()
        }

        override fun onSuccess(asyncActionToken: IMqttToken?) {
            mqttLogger?.logEvent("PUBLISH_SUCCESS")
            finish()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            mqttLogger?.logThrowable(exception)
            client.eventListener?.onError(exception as? Exception, (exception as? MqttException)?.reasonCode)
            finish()
        }
    }

/**
 * Ends the in-flight unsubscribe batch of [topics].
 */
fun unsubscribeCallback(topics: Array<String>, client: ZMqttClient): IMqttActionListener =
    object : IMqttActionListener {
        private fun finish() {
            // Removes every sent unsubscribe, not only the one for these topics.
            client.requestQueue.removeAll {
                it.requestType == RequestType.UNSUBSCRIBE && it.requestStatus != RequestStatus.QUEUED
            }
            client.processRequestQueue()
        }

        override fun onSuccess(asyncActionToken: IMqttToken?) {
            mqttLogger?.logEvent("UNSUBSCRIBE_SUCCESS")
            // The topics are reported as one string, e.g. [a, b] becomes "a, b".
            client.eventListener?.onTopicUnsubscribed(topics.joinToString())
            finish()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            mqttLogger?.logThrowable(exception)
            client.eventListener?.onError(exception as? Exception, (exception as? MqttException)?.reasonCode)
            finish()
        }
    }
