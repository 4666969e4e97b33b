/*
 * Wraps the per-file results of an upload initiation, read from the JSON "files" array into
 * filesList.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InitiateUploadResponse(
    @Expose @SerializedName("files") val filesList: List<InitiateUploadFileResponse>?,
): Serializable
