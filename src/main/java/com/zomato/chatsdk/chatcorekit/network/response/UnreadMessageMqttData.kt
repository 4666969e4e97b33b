package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Pushed to the callback screen when the agent has written: how many messages are unread and the
 * button that opens the chat.
 */
data class UnreadMessageMqttData(
    @SerializedName("message_count") @Expose val messageCount: MessageCount? = null,
    @SerializedName("left_button") @Expose val leftActionButton: ButtonData? = null,
) : Serializable
