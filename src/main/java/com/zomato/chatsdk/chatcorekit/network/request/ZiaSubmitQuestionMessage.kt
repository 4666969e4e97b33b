package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The bot question a submission answers, by the question message's internal id.
 */
data class ZiaSubmitQuestionMessage(
    @Expose @SerializedName("internalMessageId") val internalMessageId: String,
) : Serializable
