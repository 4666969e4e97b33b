/*
 * Turns an OkHttp request into a one-line curl command string. The init block captures the method,
 * URL, headers and body text once, at construction, so toCurlCommand only formats stored fields
 * and can be called repeatedly without rewriting the body. Three access and refresh token headers
 * are left out of the command.
 */
package com.zomato.commons.network.utils

import java.io.IOException
import java.nio.charset.Charset
import java.util.LinkedList
import java.util.Locale
import okhttp3.Request
import okio.Buffer
import okio.buffer

internal class CurlCommandBuilder @JvmOverloads constructor(
    request: Request,
    bodyLimit: Long = 10L * 1024 * 1024,
    delimiter: String = " "
) {
    private val delimiter: String
    private val url: String
    private val method: String
    private val headers: LinkedList<HeaderEntry>
    private var body: String? = null
    private var contentType: String? = null
    /**
     * Parts come in a fixed order joined by delimiter, e.g. curl -X POST -H "Accept:text/plain" -H
     * "Content-Type:application/json" -d '{}' "<url>".
     */
    fun toCurlCommand(): String {
        val parts = java.util.ArrayList<String>()

        parts.add("curl")
        parts.add(String.format("-X %1\$s", method.uppercase(Locale.getDefault())))
        for (entry in headers) {
            parts.add(String.format("-H \"%1\$s:%2\$s\"", entry.name, entry.value))
        }
        // The body's content type is added only when no header is named exactly Content-Type; the
        // check is case-sensitive, so a lowercase content-type header does not stop it.
        if (contentType != null && !headers.any { it.name == "Content-Type" }) {
            parts.add(String.format("-H \"%1\$s:%2\$s\"", "Content-Type", contentType))
        }
        body?.let {
            parts.add(String.format("-d '%1\$s'", it))
        }
        parts.add(String.format("\"%1\$s\"", url))

        val builder = StringBuilder()
        var firstItem = true
        for (part in parts) {
            if (!firstItem) {
                builder.append(delimiter)
            } else {
                firstItem = false
            }
            builder.append(part)
        }
        return builder.toString()
    }

    init {
        this.delimiter = delimiter
        url = request.url.toString()
        method = request.method
        headers = LinkedList()
        if (request.body != null) {
            val requestBody = request.body!!
            contentType = requestBody.contentType()?.toString()
            try {
                val buffer = Buffer()
                val charset =
                    requestBody.contentType()?.charset(Charset.defaultCharset()) ?: Charset.defaultCharset()
                // A bodyLimit of zero or below writes the whole body; otherwise writing goes
                // through LimitedSink over the buffer (default limit 10485760 bytes), and the
                // flush pushes pending bytes down before reading.
                if (bodyLimit > 0) {
                    val limiter = LimitedSink(buffer, bodyLimit)
                    val sink = limiter.buffer()
                    requestBody.writeTo(sink)
                    sink.flush()
                } else {
                    requestBody.writeTo(buffer)
                }
                body = buffer.readString(charset ?: Charset.defaultCharset())
            } catch (e: IOException) {
                body = "Error while reading body: $e"
            }
        }
        // This local shadows the field, so kept entries must be added through this.headers.
        val headers = request.headers
        val count = headers.size
        for (i in 0 until count) {
            if (!"X-Access-Token".equals(headers.name(i), ignoreCase = true) &&
                !"X-Zomato-Access-Token".equals(
                    headers.name(i),
                    ignoreCase = true
                ) &&
                !"X-Zomato-Refresh-Token".equals(
                    headers.name(i),
                    ignoreCase = true
                )
            ) {
                this.headers.add(HeaderEntry(headers.name(i), headers.value(i)))
            }
        }
    }

    companion object
}
