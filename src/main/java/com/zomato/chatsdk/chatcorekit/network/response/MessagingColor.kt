/*
 * Gson reads chat message colours from JSON into this class, and any section whose key is missing
 * stays null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Incoming and outgoing messages share one bubble colour type, while system messages use a
 * separate type.
 */
data class MessagingColor(
    @SerializedName("systemMessage") @Expose val systemMessage: SystemMessageColor?,
    @SerializedName("incomingMessage") @Expose val incomingMessage: MessageBubbleColor?,
    @SerializedName("outgoingMessage") @Expose val outgoingMessage: MessageBubbleColor?
): Serializable
