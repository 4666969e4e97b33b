/*
 * Groups per-feature configuration objects that Gson reads from JSON keys such as "attachment" and
 * "mqtt". Every field is nullable, so a key missing from the JSON leaves its field null and
 * callers must check it before use.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Property names differ from the JSON keys: for example, "typingFeature" maps to
 * typingIndicatorConfig. Renaming a property is harmless, but changing a SerializedName string
 * changes which key is read. Java serialization of an instance succeeds only if every nested
 * config type is also Serializable.
 */
data class AppConfigs(
    @SerializedName("attachment") @Expose val attachmentConfig: AttachmentConfig?,
    @SerializedName("messageReply") @Expose val messageReplyConfig: MessageReplyConfig?,
    @SerializedName("message") @Expose val messageConfig: MessageConfig?,
    @SerializedName("messageInfo") @Expose val messageInfoConfig: MessageInfoConfig?,
    @SerializedName("mqtt") @Expose val mqttAppConfig: MqttAppConfig?,
    @SerializedName("readReceipt") @Expose val readReceiptConfig: ReadReceiptConfig?,
    @SerializedName("typingFeature") @Expose val typingIndicatorConfig: TypingIndicatorConfig?,
    @SerializedName("chatWindow") @Expose val chatWindowConfig: ChatWindowConfig?,
    @SerializedName("messageInputSnippet") @Expose val messageInputSnippetConfig: MessageInputSnippetConfig?,
    @SerializedName("permissionStrings") @Expose val permissionStrings: PermissionStringConfig?,
    @SerializedName("colorConfig") @Expose val colorConfig: ColorConfig?,
    @SerializedName("htmlConfig") @Expose val htmlConfig: HtmlConfig?,
) : Serializable
