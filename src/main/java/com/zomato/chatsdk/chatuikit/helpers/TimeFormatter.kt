package com.zomato.chatsdk.chatuikit.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Time texts of the chat: message times, day labels and durations. All inputs are milliseconds;
 * dates and times are in the device's time zone.
 */
object TimeFormatter {

    const val TODAY = "Today"
    const val YESTERDAY = "Yesterday"

    /**
     * The time of day, such as "9:05 PM".
     */
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(timeMillis))

    /**
     * [TODAY] or [YESTERDAY] for those days, else the date, such as "12 Mar 2024".
     */
    fun formatDate(timeMillis: Long): String {
        val today = startOfDayMillis(Date())
        val day = startOfDayMillis(Date(timeMillis))
        return when (today - day) {
            0L -> TODAY
            TimeUnit.DAYS.toMillis(1) -> YESTERDAY
            else -> SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(timeMillis))
        }
    }

    /**
     * Midnight at the start of the given day.
     */
    fun startOfDayMillis(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * A playback position or length as minutes and seconds, such as "1:07".
     */
    fun format(durationMillis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis.coerceAtLeast(0))
        return String.format(Locale.ENGLISH, "%d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * A length as minutes and seconds with two digits each, such as "01:07".
     */
    fun formatDuration(durationMillis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis.coerceAtLeast(0))
        return String.format(Locale.ENGLISH, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * A countdown, such as "04:59", with hours in front once it is an hour or longer.
     */
    fun toStopwatchFormat(durationMillis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis.coerceAtLeast(0))
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        }
    }
}
