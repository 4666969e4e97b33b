/*
 * Carries the settings for PDF attachments: an enabled flag, an icon and bubble image from the
 * atomic UI library, an autoDownloadEnabled flag and a maxFileSize limit.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * isEnabled is read from the JSON key enabled; every field is nullable, so callers choose what a
 * missing key means, and maxFileSize has no unit given here. IconData and ImageData values must
 * also be Serializable when an instance is serialized.
 */
data class PdfAttachmentConfig(@Expose
                               @SerializedName("enabled")
                               val isEnabled: Boolean?,
                               @Expose
                               @SerializedName("icon")
                               val icon: IconData?,
                               @Expose
                               @SerializedName("bubbleImage")
                               val bubbleImage: ImageData?,
                               @Expose
                               @SerializedName("autoDownloadEnabled")
                               val autoDownloadEnabled: Boolean?,
                               @Expose
                               @SerializedName("maxFileSize")
                               val maxFileSize: Int?) : Serializable
