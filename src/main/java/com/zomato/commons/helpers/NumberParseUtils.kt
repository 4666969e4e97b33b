package com.zomato.commons.helpers

/**
 * Number parsing that does not throw.
 */
object NumberParseUtils {

    /**
     * The text as an int; 0 for null or text that is not a number.
     */
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
