package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Quantity chosen on a bot stepper option.
 */
data class ZiaStepperRequestActionContent(
    @Expose @SerializedName("quantity") val quantity: Int,
) : Serializable
