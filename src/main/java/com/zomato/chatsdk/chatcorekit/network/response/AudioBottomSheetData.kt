package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Texts and button of the audio recording bottom sheet; each one left out falls back to the
 * app's default text.
 */
data class AudioBottomSheetData(@Expose @SerializedName("title") val audioAttachmentTitle: TextData?,
                                @Expose @SerializedName("subtitle1") val audioAttachmentSubtitle1: TextData?,
                                @Expose @SerializedName("subtitle2") val audioAttachmentSubtitle2: TextData?,
                                @Expose @SerializedName("submitButton") val audioAttachmentSubmitButton: ButtonData?) : Serializable
