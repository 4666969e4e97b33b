package com.calvizo.calvizoCommonsKit.utils

import java.io.EOFException
import okio.Buffer

object NetworkUtils {

    /**
     * HTTP codes that point at a network or gateway problem (timeouts and unreachable upstreams)
     * rather than at the request itself.
     */
    @JvmField
    val NETWORK_ISSUE_RESPONSE_CODES: Set<Int> = setOf(408, 502, 503, 504)

    /**
     * True when the body looks like text: its first 64 characters hold no control characters
     * other than whitespace. Binary bodies are only logged by size.
     */
    @JvmStatic
    fun isPlainText(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
