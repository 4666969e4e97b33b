/*
 * Carries the audio attachment settings read from the "audio" JSON object, including record-time
 * limits, a bottom sheet payload and an auto-download flag.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The JSON key "iconName" maps to icon_name. Nothing here checks that minRecordTime stays at or
 * below maxRecordTime, and both are null when their keys are absent, so callers must handle either
 * case.
 */
data class AudioAttachmentConfig(@Expose @SerializedName("enabled") val isEnabled: Boolean?,
                                 @Expose @SerializedName("icon") val icon: IconData?,
                                 @Expose @SerializedName("iconName") val icon_name: TextData?,
                                 @Expose @SerializedName("bottomSheetData") val bottomSheetData: AudioBottomSheetData?,
                                 @Expose @SerializedName("maxRecordTime") val maxRecordTime: Int?,
                                 @Expose @SerializedName("minRecordTime") val minRecordTime: Int?,
                                 @Expose @SerializedName("autoDownloadEnabled") val autoDownloadEnabled: Boolean?) : Serializable
