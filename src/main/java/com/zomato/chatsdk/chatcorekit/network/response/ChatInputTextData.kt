/*
 * Holds a form text field's display settings and tracks its current text apart from the server
 * value. Emptiness and length checks run on that current text.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A text field of a form. [editTextValue] holds what the user typed; it is valid when it is not
 * longer than [maxTextLength].
 */
data class ChatInputTextData(
    @SerializedName("hint") @Expose val hint: TextData? = null,
    @SerializedName("input_type") @Expose val inputType: String? = null,
    @SerializedName("is_disabled") @Expose val isDisabled: Boolean? = null,
    @SerializedName("value") @Expose val valueText: TextData? = null,
    @SerializedName("min_lines") @Expose val minLines: Int? = null,
    @SerializedName("max_lines") @Expose val maxLines: Int? = null,
    @SerializedName("max_text_length") @Expose val maxTextLength: String? = null,
    @SerializedName(ChatInputFieldData.METADATA) @Expose override val metaData: Map<String, String>? = null,
) : ChatInputFieldData {
    /**
     * Starts from the server's prefilled text and is then replaced by what the user types. It sits
     * outside the constructor, so equals and copy ignore it.
     */
    var editTextValue: String? = valueText?.text

    override fun isEmpty(): Boolean = editTextValue.isNullOrBlank()

    override fun isValid(): Boolean {
        if (isEmpty()) return false
        // maxTextLength arrives as a string. A missing or non-numeric value such as "abc" means no
        // limit, while "10" rejects an 11-character entry.
        val max = maxTextLength?.toIntOrNull() ?: return true
        return (editTextValue?.length ?: 0) <= max
    }
}
