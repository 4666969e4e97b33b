/*
 * Holds the state of one chat text-input row as recycler data. valueText and errorText are var, so
 * they can be replaced after construction while the other fields stay fixed.
 */
package com.zomato.chatsdk.chatuikit.rv.data

import com.zomato.ui.atomiclib.data.text.TextData

class ChatInputTextViewData(
    override val id: String?,
    val title: TextData?,
    val hint: TextData?,
    val inputType: String?,
    val isDisabled: Boolean?,
    var valueText: TextData?,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    var errorText: TextData? = null,
    val helpText: TextData? = null
) : ChatBaseInput {
    /**
     * These are the string keys meant for inputType, but the constructor accepts any string and
     * does not check it against them.
     */
    companion object {
        const val INPUT_TYPE_ALPHANUMERIC = "alphanumeric"
        const val INPUT_TYPE_CAPITAL = "capitals"
        const val INPUT_TYPE_NUMBER = "numeric"
        const val INPUT_TYPE_DECIMAL = "decimal"
        const val INPUT_TYPE_PHONE = "phone"
        const val INPUT_TYPE_DATE = "date"
        const val INPUT_TYPE_WORD_CAPITALS = "word_caps"
        const val INPUT_TYPE_TEXT = "text"
        const val INPUT_TYPE_CAP_SENTENCE = "cap_sentence"
    }
}
