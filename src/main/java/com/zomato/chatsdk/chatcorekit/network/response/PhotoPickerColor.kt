package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of the photo picker: the border colour of a selected media item and its input box.
 */
data class PhotoPickerColor(
    @SerializedName("selectionColor") @Expose val selectionColor: ColorData?,
    @SerializedName("messageInputBox") @Expose val messageInputBox: MessageInputBoxColor?
) : Serializable
