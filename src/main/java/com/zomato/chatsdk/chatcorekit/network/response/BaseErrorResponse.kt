package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of a failed chat API call. A failure may still carry a session in data.
 */
data class BaseErrorResponse(
    @SerializedName("error")
    @Expose
    val errorObject: ChatServerErrorResponse? = null,
    @SerializedName("data")
    @Expose
    val data: StartSessionResponse? = null
) : Serializable
