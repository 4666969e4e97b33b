package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A page's button as the server sends it.
 */
data class ChatSdkButton(
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
) : Serializable
