package com.zomato.commons.helpers

/**
 * Null-safe string helpers.
 */
object TextHelper {

    @JvmStatic
    fun toNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun formatText(text: String?): String = text ?: ""

    /**
     * The text trimmed, "" for null.
     */
    @JvmStatic
    fun sanitize(text: String?): String = text?.trim() ?: ""
}
