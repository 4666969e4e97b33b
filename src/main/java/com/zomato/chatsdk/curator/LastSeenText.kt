/*
 * Turns a millisecond timestamp into a "last seen" label, choosing the wording by whether
 * TimeFormatter classifies the date as today, yesterday or older.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.utils.helpers.ChatDebugHelper
import com.zomato.ui.atomiclib.data.text.TextData

fun Long.lastSeenText(): TextData {
    val userSeenText = ChatDebugHelper.getString(R.string.chat_sdk_last_seen)
    val lastSeenDate = TimeFormatter.formatDate(this)
    // Today shows only the time through the "at" string. Yesterday reuses formatDate's result,
    // which is the YESTERDAY value itself. Older dates go through the "on" string.
    var dateString = when (lastSeenDate) {
        TimeFormatter.TODAY -> ChatDebugHelper.getFormattedString(R.string.chat_sdk_last_seen_at, TimeFormatter.formatTime(this))
        TimeFormatter.YESTERDAY -> TimeFormatter.formatDate(this)
        else -> ChatDebugHelper.getFormattedString(R.string.chat_sdk_last_seen_on, TimeFormatter.formatDate(this))
    }
    // Combines the "last seen" prefix with the date part
    dateString = android.support.v4.media.e.q(userSeenText, dateString)
    return TextData(dateString)
}
