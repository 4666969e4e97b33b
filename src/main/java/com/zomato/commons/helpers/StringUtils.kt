package com.zomato.commons.helpers

/**
 * Null-safe string helpers for tracking and display values.
 */
object StringUtils {

    @JvmStatic
    fun safeString(text: String?): String = text ?: ""

    @JvmStatic
    fun getNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun toDisplayText(text: String?): String = text ?: ""

    @JvmStatic
    fun nullSafe(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmptyString(text: String?): String = text ?: ""

    /**
     * "1" or "0" for tracking; "0" for null.
     */
    @JvmStatic
    fun boolToString(value: Boolean?): String = value.boolToString()
}
