/*
 * Pairs a bot answer's expected messages with its options, which map to the optionInput JSON key
 * rather than the property name.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotAnswerBluePrint(
    @SerializedName("expectedMessages")
    @Expose
    val expectedMessages: List<ExpectedMessages>,

    @SerializedName("optionInput")
    @Expose
    val options : List<Options>
) : Serializable
