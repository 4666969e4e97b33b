package com.zomato.commons.helpers

import android.text.TextUtils
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID

/**
 * Null-safe string helpers; the getters of the data classes pass their raw fields through these so
 * callers never see null.
 */
object Strings {

    private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun e(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun emptyIfNull(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun nullSafe(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun safeString(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun orEmpty(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun toDisplayText(text: String?): String = nullToEmpty(text)

    @JvmStatic
    fun formatText(text: String?): String = nullToEmpty(text)

    /**
     * The text trimmed of surrounding whitespace, "" for null.
     */
    @JvmStatic
    fun normalize(text: String?): String = text?.trim() ?: ""

    @JvmStatic
    fun sanitize(text: String?): String = normalize(text)

    /**
     * The text with HTML's special characters escaped, "" for null.
     */
    @JvmStatic
    fun escapeHtml(text: String?): String = if (text == null) "" else TextUtils.htmlEncode(text)

    /**
     * The URL-decoded (UTF-8) text; "" for null, and the text as it is when it is not validly
     * encoded.
     */
    @JvmStatic
    fun decodeString(text: String?): String {
        if (text == null) return ""
        return try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: Exception) {
            text
        }
    }

    /**
     * The text as an int; 0 for null or text that is not a number.
     */
    @JvmStatic
    fun parse(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun generateUniqueId(): String = UUID.randomUUID().toString()

    /**
     * A random string of [length] letters and digits, from a secure random source.
     */
    @JvmStatic
    fun randomString(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append(ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)])
        }
        return builder.toString()
    }
}
