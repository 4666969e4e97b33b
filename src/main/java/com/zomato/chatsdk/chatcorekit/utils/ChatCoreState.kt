/*
 * Process-wide singleton holding the SDK callbacks, the MQTT settings and the current chat
 * identifiers; its public fields are set directly by initialization code. getSdkInstance and
 * getMqttInitData log and then throw ChatSdkInitializationException when their field is unset, so
 * dependent code fails at once. Presence goes from mqttInitData's presence config through
 * getPresenceMessage into publishPresence, which publishes only while the shared MQTT client
 * reports a connection. Auth data is stored in BasePreferencesManager, and the chat id setters
 * create ChatCoreData lazily before changing one field.
 */
package com.zomato.chatsdk.chatcorekit.utils

import android.content.Context

import com.zomato.chatsdk.chatcorekit.init.ChatInitCallbacks
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.request.MqttPresencePublishData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.mqtt.MqttSubscriber

object ChatCoreState {
    @JvmField
    var sdkInstance: ChatInitCallbacks? = null
    @JvmField
    var mqttInitData: MqttInitData? = null
    @JvmField
    var chatCoreData: ChatCoreData? = null

    private val TAG: String = ChatCoreState::class.java.name

    /**
     * Converts the null case into a logged, descriptive exception, so callers can use the result
     * without null checks.
     */
    fun getSdkInstance(): ChatInitCallbacks {
        return try {
            sdkInstance!!
        } catch (ex: NullPointerException) {
            AnalyticsTracker.logException(ex, true)
            throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")
        }
    }

    fun getContext(): Context = getSdkInstance().getContext()

    fun getMqttInitData(): MqttInitData {
        return try {
            mqttInitData!!
        } catch (ex: NullPointerException) {
            AnalyticsTracker.logException(ex, true)
            throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")
        }
    }


    /**
     * Builds a JSON payload only when both online and offline values are configured. For example,
     * with online 1, offline 0 and isOnline=true, the status is 1, together with the user and
     * client ids. A missing config gives "".
     */
    internal fun getPresenceMessage(isOnline: Boolean): String {
        mqttInitData?.mqttPresenceConfig?.statusConfig?.let { statusConfig ->
            val onlineValue = statusConfig.online
            val offlineValue = statusConfig.offline
            val status =
                if (onlineValue !== null && offlineValue !== null) {
                    val offline = offlineValue.toInt()
                    val online = onlineValue.toInt()
                    if (isOnline) online else offline
                }
                else null
            // The elvis fallback also covers toJsonString returning null after a serialization
            // failure.
            return status?.let {
                MqttPresencePublishData(
                    status = status,
                    customerId = getSdkInstance().getUserId(),
                    clientId = getSdkInstance().getClientId(),
                ).toJsonString()
            }
                ?: ""
        }
        return ""
    }

    fun getUserId(): String = BasePreferencesManager.getString("chat_sdk_user_id", "")

    /**
     * Asks the live client rather than mqttConnectedState, and is false when no client exists.
     */
    internal fun isMqttConnected() = MqttClientHolder.client?.isConnected() == true

    /**
     * Last connection state reported through MQTT events; the client itself stays the source of
     * truth for isMqttConnected().
     */
    @JvmField
    var mqttConnectedState: Boolean = false

    /**
     * Only records the reported state; isMqttConnected() does not read it.
     */
    fun setMqttConnected(isConnected: Boolean) {
        mqttConnectedState = isConnected
    }

    /**
     * False when there is no client, no subscription store, or no topics for this subscriber.
     */
    internal fun isTopicSubscribed(subscriber: MqttSubscriber, topic: String): Boolean =
        MqttClientHolder.client?.subscriptionStore?.subscribedTopics(subscriber)
            ?.run { if (isNotEmpty()) contains(topic) else false } == true

    /**
     * Does nothing without a configured topic or a connected client; the message may be "" when
     * the status values are missing.
     */
    internal fun publishPresence(isOnline: Boolean) {
        mqttInitData?.mqttPresenceConfig?.topicConfig?.topic?.let { topic ->
            if (isMqttConnected()) MqttClientHolder.client?.run {
                publish(
                    getPresenceMessage(isOnline), listOf(topic)
                )
            }
        }
    }

    internal fun saveAuthData(chatSdkUserAuthData: ChatSdkUserAuthData) {
        BasePreferencesManager.putString("chat_sdk_access_token", chatSdkUserAuthData.token)
        // The client id is written only when present, after conversion with toInt().
        chatSdkUserAuthData.clientId?.let { BasePreferencesManager.putInt(it.toInt(), "chat_sdk_client_id") }
        BasePreferencesManager.putString("chat_sdk_user_id", chatSdkUserAuthData.userId)
        BasePreferencesManager.putString("chat_sdk_user_name", chatSdkUserAuthData.userName)
    }

    /**
     * Creates chatCoreData on first use, so only conversationId changes. The local copy gives a
     * stable reference to the mutable field.
     */
    fun setConversationId(id: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        val chatCoreData = chatCoreData
        chatCoreData?.let {
            it.conversationId = id
        }
    }

    /** Whether the chat window is showing; ChatSDKMainActivity sets it when the window opens and closes. */
    private var chatWindowOpen = false

    fun setChatWindowOpen(open: Boolean) {
        chatWindowOpen = open
    }

    /**
     * Uses the same lazy creation as setConversationId and changes only payloadToken.
     */
    fun setPayloadToken(token: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        val chatCoreData = chatCoreData
        chatCoreData?.let {
            it.payloadToken = token
        }
    }

    /**
     * Uses the same lazy creation and changes only currentActivitySessionId.
     */
    fun setActivitySessionId(id: String?) {
        if (chatCoreData == null) {
            chatCoreData = ChatCoreData()
        }
        val chatCoreData = chatCoreData
        chatCoreData?.let {
            it.currentActivitySessionId = id
        }
    }
}
