package com.zomato.ui.atomiclib.utils

/**
 * Small text helpers for strings that come from the server.
 */
object TextFormatUtils {
    /** template with each placeholder named in values replaced (as ListUtils2.replacePlaceholders). */
    @JvmStatic
    fun replacePlaceholders(template: String?, values: Map<String, String>): String? = ListUtils2.replacePlaceholders(template, values)

    @JvmStatic
    fun orEmptyString(text: String?): String = ListUtils2.orEmptyString(text)

    /** The text to show: an absent text shows as empty. */
    @JvmStatic
    fun formatText(text: String?): String = text.orEmpty()
}
