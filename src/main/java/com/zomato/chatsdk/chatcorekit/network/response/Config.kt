/*
 * Wraps the optional message configuration, read from the snake_case JSON key message_config.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Config(@SerializedName("message_config") @Expose val messageConfig: MessageConfigs?) : Serializable
