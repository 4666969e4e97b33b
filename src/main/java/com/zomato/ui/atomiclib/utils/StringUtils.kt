package com.zomato.ui.atomiclib.utils

/**
 * Null-safe text helpers for views.
 */
object StringUtils {

    @JvmStatic
    fun getNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun toCharSequence(text: String?): CharSequence? = text

    /** The text to show: empty for null. */
    @JvmStatic
    fun normalizeText(text: CharSequence?): CharSequence = text ?: ""

    /** A rating is shown only when it is a number above zero. */
    @JvmStatic
    fun isValidRating(rating: String?): Boolean = (rating?.trim()?.toDoubleOrNull() ?: 0.0) > 0

    @JvmStatic
    fun isValidRating(rating: Double?): Boolean = (rating ?: 0.0) > 0
}
