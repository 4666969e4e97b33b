package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of a popup menu: its label and the action a tap on it performs.
 */
data class ChatPopupMenuItem(
    @SerializedName("label") @Expose val label: String? = null,
    @SerializedName("action") @Expose val action: ChatBaseAction? = null,
) : Serializable
