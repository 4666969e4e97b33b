package com.zomato.chatsdk.chatuikit.helpers

/**
 * The date and time labels of a read receipt, as TimeFormatter gives them.
 */
object ChatTimeFormatter {
    fun formatDate(timeMillis: Long): String = TimeFormatter.formatDate(timeMillis)

    fun formatTime(timeMillis: Long): String = TimeFormatter.formatTime(timeMillis)
}
