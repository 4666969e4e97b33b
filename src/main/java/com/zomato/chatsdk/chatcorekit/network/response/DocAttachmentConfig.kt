/*
 * Gson-mapped document attachment settings: a bubble image and an auto-download flag.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Unlike the other responses, these JSON keys are camelCase ("bubbleImage",
 * "autoDownloadEnabled"), so the payload must use exactly that casing.
 */
data class DocAttachmentConfig(@Expose @SerializedName("bubbleImage") val bubbleImage: ImageData?,
                               @Expose @SerializedName("autoDownloadEnabled") val autoDownloadEnabled: Boolean?) : Serializable
