/*
 * Null-to-empty string conversions; every helper returns non-null text, and only normalize changes
 * non-null input, by trimming it, so "  a " gives "a".
 */
package com.zomato.commons.helpers

/**
 * Null-safe string helpers.
 */
object StringHelper {

    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun getNonNullString(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun safeString(text: String?): String = text ?: ""

    @JvmStatic
    fun nullSafe(text: String?): String = text ?: ""

    /**
     * The text trimmed, "" for null.
     */
    @JvmStatic
    fun normalize(text: String?): String = text?.trim() ?: ""
}
