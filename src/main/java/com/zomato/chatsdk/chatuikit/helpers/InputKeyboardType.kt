/*
 * Maps a string key to an Android InputType bit set and writes it to the TextView. When no branch
 * matches, including for null, the view gets multi-line text.
 */
package com.zomato.chatsdk.chatuikit.helpers

import android.text.InputType
import android.widget.TextView
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData

/**
 * Sets the keyboard from a form field's input type (one of the ChatInputTextViewData
 * INPUT_TYPE_ names); any other value gives plain multi-line text.
 */
fun TextView.setActionTypeFromAtomInputKeyboardType(type: String?) {
    // Each branch ORs a class with at most one variation or flag, and the class decides which
    // keyboard the system shows.
    inputType = when (type) {
        ChatInputTextViewData.INPUT_TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
        // Decimal keeps the number class and adds the decimal flag, so a point can be typed.
        ChatInputTextViewData.INPUT_TYPE_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        ChatInputTextViewData.INPUT_TYPE_PHONE -> InputType.TYPE_CLASS_PHONE
        ChatInputTextViewData.INPUT_TYPE_DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        // The visible-password variation gives a text keyboard without suggestions while still
        // showing the characters.
        ChatInputTextViewData.INPUT_TYPE_ALPHANUMERIC -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        ChatInputTextViewData.INPUT_TYPE_CAPITAL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        ChatInputTextViewData.INPUT_TYPE_WORD_CAPITALS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        ChatInputTextViewData.INPUT_TYPE_CAP_SENTENCE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
