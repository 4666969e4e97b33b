/*
 * Gson-mapped voice-to-text attachment settings: an enabled flag and optional suggestion text,
 * both nullable, so callers must handle a missing flag themselves.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class VoiceToTextAttachmentConfig(
    @SerializedName("enabled") @Expose val isEnabled: Boolean?,
    @SerializedName("suggestion_text") @Expose val suggestionText: TextData?
) : Serializable
