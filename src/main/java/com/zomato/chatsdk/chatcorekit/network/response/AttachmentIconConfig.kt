/*
 * Describes one attachment icon entry, such as the camera, library or contact entries of
 * AttachmentConfig: whether it is enabled, its icon and label, and which media types it accepts.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AttachmentIconConfig(@Expose @SerializedName("allowedMediaTypes") val allowedMediaTypes: List<String>?,
                                @Expose @SerializedName("enabled") val isEnabled: Boolean?,
                                @Expose @SerializedName("icon") val icon: IconData?,
                                @Expose @SerializedName("iconName") val icon_name: TextData?) : Serializable {
    companion object {
        /**
         * These are plain string constants. Nothing in this class checks allowedMediaTypes entries
         * against them, so the list may hold any strings.
         */
        const val IMAGE = "image"
        const val VIDEO = "video"
    }
}
