package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.PillButtonData
import java.io.Serializable

/**
 * One quick-reply pill: its button and the action a tap on it performs.
 */
data class PillsContent(
    @SerializedName("button") @Expose val button: PillButtonData? = null,
    @SerializedName("action") @Expose val action: ChatBaseAction? = null,
) : Serializable
