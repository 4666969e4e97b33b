package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the complete-upload call: the files to turn into messages and the client they are sent
 * as.
 */
data class CompleteUploadedFileBody(
    @Expose @SerializedName("files") val files: List<CompleteUploadedFile>,
    @Expose @SerializedName("sendMessageToClientID") val clientId: Int?,
) : Serializable
