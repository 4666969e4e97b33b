/*
 * Reports one file's upload initiation result: a success flag, the file key and an upload ID. All
 * are nullable because Gson fills only the keys that are present.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InitiateUploadFileResponse(
    @Expose @SerializedName("key") val key: String?,
    @Expose @SerializedName("success") val success: Boolean?,
    @Expose @SerializedName("uploadID") val uploadID: String?
): Serializable
