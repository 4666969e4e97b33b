package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An answer to a bot question: typed text, or uploaded media described by [media], together with
 * the options chosen and the replies the bot should expect.
 */
data class ZiaSubmitRequest(
    @Expose @SerializedName("media") val media: Any?,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("conversationId") val conversationId: String,
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("questionMessage") val questionMessage: ZiaSubmitQuestionMessage?,
    @Expose @SerializedName("messageId") val messageId: String,
    @Expose @SerializedName("botAnswerBluePrint") val botAnswerBluePrint: BotAnswerBluePrint?,
    @Expose @SerializedName("itemSelectionV2Input") val itemSelectionV2Input: List<OptionsItemSelectionV2>?,
) : Serializable
