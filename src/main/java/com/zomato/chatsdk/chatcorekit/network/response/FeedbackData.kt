/*
 * Pairs an id string with a Data payload, both nullable and read by Gson from the id and data
 * keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackData(

    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("data")
    @Expose
    val data: Data?

) : Serializable
