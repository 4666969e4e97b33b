/*
 * Configures a message input snippet: character limit, preview icons, placeholder and bottom
 * texts, and line bounds, all optional and parsed by Gson from camelCase keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * sendMessageCharLimit is read from charLimit; minInputLines and maxInputLines are kept as given,
 * with no check between them.
 */
data class MessageInputSnippetConfig(
    @SerializedName("charLimit")
    @Expose
    val sendMessageCharLimit: Int?,
    @SerializedName("previewIconConfigs")
    @Expose
    val previewIconConfigs: List<PreviewIconConfig>?,
    @SerializedName("placeholderText")
    @Expose
    val placeholderText: TextData?,
    @SerializedName("shouldShowCharCount")
    @Expose
    val shouldShowCharCount: Boolean?,
    @SerializedName("maxInputLines")
    @Expose
    val maxInputLines: Int?,
    @SerializedName("minInputLines")
    @Expose
    val minInputLines: Int?,
    @SerializedName("bottomText")
    @Expose
    val bottomText: TextData?
) : Serializable
