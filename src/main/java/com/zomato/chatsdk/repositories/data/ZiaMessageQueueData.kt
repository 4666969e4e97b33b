/*
 * Describes one queued chat message as a Gson-mapped, Java-serializable value: its text plus an
 * optional bot answer, parent message id, TTL and item selections.
 */
package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2

import java.io.Serializable

/**
 * Only ziaOptionData and isPrimaryMessage are var, so only these can change after creation;
 * isPrimaryMessage defaults to false.
 */
data class ZiaMessageQueueData(
    @Expose @SerializedName("text") val text: String,
    @Expose @SerializedName("ziaOptionData") var ziaOptionData: BotAnswerBluePrint?,
    @Expose @SerializedName("isPrimaryMessage")
    var isPrimaryMessage: Boolean = false,
    @Expose @SerializedName("associatedParentMessageId") val associatedParentMessageId: String?,
    @Expose @SerializedName("TTL") val ttl: Long?,
    @Expose @SerializedName("itemSelectionV2Input") val itemSelectionV2Input: List<OptionsItemSelectionV2>?
): Serializable
