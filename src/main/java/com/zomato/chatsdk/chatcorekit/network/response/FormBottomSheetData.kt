package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A form shown in a bottom sheet: its title, sections, the text and button under it, the message
 * it belongs to and, for the input selection sheet, whether it is "visible".
 */
data class FormBottomSheetData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("associated_message_id") @Expose val associatedMessageId: String? = null,
    @SerializedName("form") @Expose val form: NewTicketForm? = null,
    @SerializedName("bottom_text") @Expose val bottomText: TextData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ActionButton? = null,
) : Serializable
