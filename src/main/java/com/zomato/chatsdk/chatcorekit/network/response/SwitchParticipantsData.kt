/*
 * Bundles a click action, a default client id for sent messages and two optional titles, read by
 * Gson and Java-serializable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Kotlin callers must pass clickAction; if they leave out the other arguments, defaultClientId
 * becomes 0 and both titles become null.
 */
data class SwitchParticipantsData(
        @SerializedName("click_action")
        @Expose
        val clickAction: ChatBaseAction?,
        @SerializedName("default_send_message_client")
        @Expose
        val defaultClientId: Int? = 0,
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("chat_bubble_title")
        @Expose
        val chatBubbleTitle: TextData? = null) :
        Serializable
