package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubsubInfo
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatcorekit.utils.MqttInitData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.mqtt.ConnectionSettings
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.TopicSubscription

private const val DEFAULT_QOS = 1
private const val DEFAULT_KEEP_ALIVE_SECONDS = 60

/**
 * The login of the last subscription, reused when topics are added later.
 */
@Volatile
private var lastAuthData: MqttAuthData? = null

/**
 * The info when it names a topic, else null.
 */
fun PubsubInfo?.validOrNull(): PubsubInfo? = this?.takeIf { !it.topic.isNullOrEmpty() }

/**
 * The subscription for a pub/sub info, or null without a topic. A missing QoS means 1.
 */
fun PubsubInfo?.toMqttTopicConfig(): MqttTopicConfig? {
    val topic = validOrNull()?.topic ?: return null
    return MqttTopicConfig(topic, this?.qos ?: DEFAULT_QOS)
}

/**
 * The broker login and the user's own topic from a pub/sub config; null without a user name and
 * password. The topic part is null when the config has none. A config naming its broker and client
 * id also sets ChatCoreState.mqttInitData, which the chat's MQTT client connects with.
 */
fun PubSubConfigResponse.parseMqttPubSubConfig(): Pair<MqttAuthData, MqttTopicConfig?>? {
    val client = config?.client ?: return null
    val userName = client.username ?: return null
    val password = client.password ?: return null
    val auth = MqttAuthData(userName, password, client.keepAliveTime ?: DEFAULT_KEEP_ALIVE_SECONDS)
    // The broker block gives the client's server URI (ssl:// when sslEnabled, else tcp://) and id.
    val broker = config.broker
    if (broker?.url != null && client.clientID != null) {
        val scheme = if (broker.sslEnabled == true) "ssl" else "tcp"
        ChatCoreState.mqttInitData = MqttInitData(client.clientID, "$scheme://${broker.url}" + (broker.port?.let { ":$it" } ?: ""), presence)
    }
    return auth to userPubSub.toMqttTopicConfig()
}

/**
 * Like parseMqttPubSubConfig, but null unless the user's topic is there as well.
 */
fun PubSubConfigResponse.toMqttAuthAndTopicConfig(): Pair<MqttAuthData, MqttTopicConfig>? {
    val (auth, topic) = parseMqttPubSubConfig() ?: return null
    return auth to (topic ?: return null)
}

/**
 * Subscribes [subscriber] to exactly [topics] on the chat's MQTT client, connecting with
 * [authData]. Nothing happens without login or topics.
 */
fun subscribeMqttTopics(subscriber: MqttSubscriber, authData: MqttAuthData?, topics: List<MqttTopicConfig>?) {
    authData ?: return
    if (topics.isNullOrEmpty()) return
    lastAuthData = authData
    MqttClientHolder.getClient(ChatSdk.application).diffSubscribe(
        ArrayList(topics.map { TopicSubscription(it.topic, it.qos) }),
        subscriber,
        ConnectionSettings(authData.mqttUserName, authData.mqttPassword, authData.keepAliveTime),
        null,
        null,
    )
}

fun connectMqtt(subscriber: MqttSubscriber, authData: MqttAuthData?, topics: List<MqttTopicConfig>?) =
    subscribeMqttTopics(subscriber, authData, topics)

/**
 * True when every topic is already subscribed for this subscriber; false for no topics.
 */
fun MqttSubscriber.isSubscribed(topics: List<MqttTopicConfig>?): Boolean =
    !topics.isNullOrEmpty() && topics.all { ChatCoreState.isTopicSubscribed(this, it.topic) }

/**
 * Subscribes to the topics not yet subscribed. True when some subscription was asked for.
 */
fun MqttSubscriber.subscribeTopics(topics: List<MqttTopicConfig>?): Boolean {
    if (topics.isNullOrEmpty() || isSubscribed(topics)) return false
    val auth = lastAuthData ?: return false
    subscribeMqttTopics(this, auth, topics)
    return true
}
