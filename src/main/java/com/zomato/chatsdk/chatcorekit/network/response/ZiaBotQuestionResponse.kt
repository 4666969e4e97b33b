/*
 * Holds a bot question reply as Gson builds it from JSON; every property is nullable, so a key
 * missing from the payload leaves that property null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint

import java.io.Serializable

/**
 * The ttl property reads the uppercase "TTL" key, and Gson matches key names exactly, so a
 * lowercase "ttl" would be ignored.
 */
data class ZiaBotQuestionResponse(

    @SerializedName("TTL")
    @Expose
    val ttl: Long?,

    @SerializedName("context")
    @Expose
    val context: ZiaDataContext?,

    @SerializedName("conversationStatus")
    @Expose
    val conversationStatus: String?,

    @SerializedName("replyBoxVisible")
    @Expose
    val replyBoxVisible: Boolean?,

    @SerializedName("view")
    @Expose
    val view: ZiaDataView?,

    @SerializedName("bluePrint")
    @Expose
    val bluePrint: BotAnswerBluePrint?,

    @SerializedName("media")
    @Expose
    val media: BotMediaBubbleData?

) : Serializable
