package com.zomato.commons.helpers

import java.util.Locale

object NumberUtils {

    /**
     * A count in short form: 999 stays "999", 1200 becomes "1.2K", 1500000 becomes "1.5M".
     */
    @JvmStatic
    fun getFormattedCount(count: Int): String = when {
        count >= 1_000_000 -> shortForm(count / 1_000_000.0, "M")
        count >= 1_000 -> shortForm(count / 1_000.0, "K")
        else -> count.toString()
    }

    @JvmStatic
    fun formatCount(count: Int): String = getFormattedCount(count)

    /**
     * True for a number, or text that reads as a number.
     */
    @JvmStatic
    fun isValidNumber(value: Any?): Boolean = when (value) {
        is Number -> true
        is String -> value.trim().toDoubleOrNull() != null
        else -> false
    }

    private fun shortForm(value: Double, suffix: String): String {
        val text = String.format(Locale.ENGLISH, "%.1f", value)
        return (if (text.endsWith(".0")) text.dropLast(2) else text) + suffix
    }
}
