/*
 * Carries the result of completing an upload: the uploaded file entries, and a
 * ChatSessionPubSubChannel read from the JSON key sessionInfo into session.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CompleteUploadResponse(@SerializedName("files") @Expose val files: List<UploadedFileResponse>?,
                                  @SerializedName("sessionInfo") @Expose val session: ChatSessionPubSubChannel?) : Serializable
