package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A message the user sends by tapping a pill: its text, the pill id, extra metadata and the
 * message it answers.
 */
data class SendPillMessageActionContent(
    @SerializedName("input_text") @Expose val inputText: String? = null,
    @SerializedName("pill_id") @Expose val pillId: Int? = null,
    @SerializedName("metadata") @Expose val metadata: HashMap<String, Any>? = null,
    @SerializedName("associated_internal_message_id") @Expose var associatedInternalMessageId: String? = null,
) : Serializable
