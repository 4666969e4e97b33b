/*
 * Represents a date divider row in the chat window.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

data class ChatSectionHeaderData(
    var date: String,
    var shouldAddTopMargin: Boolean = false
) : ChatWindowData {

    /**
     * Reads date at call time and pins the label to exactly one line.
     */
    fun getDateTextData(): TextData {
        return TextData(
            text = date,
            maxLines = 1,
            minLines = 1
        )
    }
}
