/*
 * Turns one MQTT payload object into MqttMessageData by reading its type string first and then
 * asking the Gson context to parse the data object as the class that type maps to. The type string
 * is kept even when no class matches, so a caller can still branch on it while the data stays
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.BlueTickMessage
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import com.zomato.chatsdk.chatcorekit.network.response.UnreadMessageMqttData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.lang.reflect.Type

/**
 * Reads an MQTT message: its type decides the class of its data. Data of an unknown type is left
 * null.
 */
class MqttMessageJsonDeserializer : JsonDeserializer<MqttMessageData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MqttMessageData? {
        // Anything that is not a JSON object, JSON null included, ends deserialization with a null
        // result instead of an empty message.
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = obj.get(MqttMessageData.TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        val dataJson = obj.get(MqttMessageData.DATA)?.takeIf { !it.isJsonNull }
        // Both "message" and "updateMessage" parse as MessageBody. "actions" needs a TypeToken
        // because its data is a list, and a plain class cannot carry the element type. For
        // example, "typingEvents" picks MqttTypingEvent.
        val dataType: Type? = when (type) {
            "message", "updateMessage" -> MessageBody::class.java
            "typingEvents" -> MqttTypingEvent::class.java
            "session" -> ChatSessionPubSubChannel::class.java
            "actions" -> object : TypeToken<List<ChatBaseAction>>() {}.type
            "blueTickMessages" -> BlueTickMessage::class.java
            "callbackSession" -> CallbackSession::class.java
            "callbackAgainButton" -> ButtonData::class.java
            "callbackUnreadMessage" -> UnreadMessageMqttData::class.java
            else -> null
        }
        // Parsing is skipped when the type is unknown or the data is missing or JSON null. A null
        // context also yields null data.
        val data: Any? = if (dataType != null && dataJson != null) context?.deserialize(dataJson, dataType) else null
        return MqttMessageData(data, type)
    }
}
