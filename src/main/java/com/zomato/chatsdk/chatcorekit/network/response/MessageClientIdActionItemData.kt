package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Switches the identity messages are sent as: the client to send as, the labels shown for it and
 * the radio option it was picked from.
 */
data class MessageClientIdActionItemData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("chat_bubble_title") @Expose val chatBubbleTitle: TextData? = null,
    @SerializedName("client_id") @Expose val clientId: Int? = null,
    @SerializedName("snippet_id") @Expose val snippetId: String? = null,
) : Serializable
