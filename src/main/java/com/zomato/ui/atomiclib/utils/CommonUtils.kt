package com.zomato.ui.atomiclib.utils

/**
 * Null-safe list and text helpers.
 */
object CommonUtils {

    @JvmStatic
    fun <T> getItemAt(index: Int, items: List<T>?): T? = ListUtils2.getItemOrNull(index, items)

    @JvmStatic
    fun emptyIfNull(text: CharSequence?): String = text?.toString() ?: ""

    /** The text trimmed, or an empty string for null. */
    @JvmStatic
    fun normalizeText(text: String?): String = text?.trim() ?: ""
}
