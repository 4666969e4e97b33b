/*
 * Carries three optional flags parsed by Gson; a key missing from the JSON leaves its property
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * shouldHideLeftIcon is filled from the key should_hide_failed_info_icon.
 */
data class MessageInfoConfig(
    @SerializedName("enabled")
    @Expose
    val isEnabled: Boolean?,
    @SerializedName("should_hide_failed_info_icon")
    @Expose
    val shouldHideLeftIcon: Boolean?,
    @SerializedName("enable_message_actions")
    @Expose
    val shouldEnableMessageActions: Boolean?
) : Serializable
