package com.zomato.mqtt

import java.lang.ref.WeakReference

/**
 * What the client has subscribed at the broker: the subscribers of each topic (held weakly), the
 * topics of each subscriber, each topic's qos and latest accepted timestamp, and the background
 * threshold of each subscriber.
 */
class SubscriptionStore {
    val subscribersByTopic = HashMap<String, MutableSet<WeakReference<MqttSubscriber>>>()
    val topicsBySubscriber = HashMap<MqttSubscriber, MutableSet<String>>()
    val topicDetails = HashMap<String, Pair<Int, Long>>()
    val thresholds: HashMap<MqttSubscriber, Long>? = HashMap()

    fun registerTopic(subscriber: MqttSubscriber, topic: String, qos: Int = topicDetails[topic]?.first ?: 0, time: Long = topicDetails[topic]?.second ?: 0L) {
        val subscribers = subscribersByTopic.getOrPut(topic) { HashSet() }
        if (subscribers.none { it.get() == subscriber }) {
            subscribers.add(WeakReference(subscriber))
        }
        topicsBySubscriber.getOrPut(subscriber) { HashSet() }.add(topic)
        topicDetails[topic] = Pair(qos, time)
    }

    fun subscribedTopics(subscriber: MqttSubscriber): Set<String> = topicsBySubscriber[subscriber]?.toSet() ?: emptySet()

    /**
     * Drops the topics from this subscriber and returns those that no subscriber holds any more,
     * e.g. the ones to unsubscribe at the broker.
     */
    fun removeTopics(subscriber: MqttSubscriber, topics: List<String>): List<String> {
        val removed = ArrayList<String>()
        val subscriberTopics = topicsBySubscriber[subscriber]
        for (topic in topics) {
            subscriberTopics?.remove(topic)
            val subscribers = subscribersByTopic[topic] ?: continue
            subscribers.removeAll { it.get() == null || it.get() == subscriber }
            if (subscribers.isEmpty()) {
                subscribersByTopic.remove(topic)
                topicDetails.remove(topic)
                removed.add(topic)
            }
        }
        if (subscriberTopics?.isEmpty() == true) {
            topicsBySubscriber.remove(subscriber)
        }
        return removed
    }

    /**
     * A message is accepted when it is not older than the last one accepted on its topic (or the
     * time the topic was subscribed from); the second value is how much newer it is.
     */
    fun checkTimestamp(timestamp: Long, topic: String): Pair<Boolean, Long> {
        val details = topicDetails[topic] ?: return Pair(true, 0L)
        val interval = timestamp - details.second
        if (interval >= 0) {
            topicDetails[topic] = Pair(details.first, timestamp)
        }
        return Pair(interval >= 0, interval)
    }

    fun reset(onReset: () -> Unit) {
        subscribersByTopic.clear()
        topicsBySubscriber.clear()
        topicDetails.clear()
        thresholds?.clear()
        onReset()
    }
}
