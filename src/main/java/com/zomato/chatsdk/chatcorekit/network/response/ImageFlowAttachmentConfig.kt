/*
 * Carries image attachment settings from a JSON response. Each field maps to the camelCase key of
 * the same name, and any missing key leaves that field null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImageFlowAttachmentConfig (
    @Expose @SerializedName("compressionRatio") val compressionRatio:Int?,
    @Expose @SerializedName("autoDownloadEnabled") val autoDownloadEnabled:Boolean?,
    @Expose @SerializedName("maxSelectable") val maxSelectable:Int?,
    @Expose @SerializedName("maxDimen") val maxDimen:Int?
) : Serializable
