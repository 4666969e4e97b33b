/*
 * Sends an in-memory byte array as an OkHttp request body, with its exact length and an optional
 * media type.
 */
package com.zomato.chatsdk.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

internal class ByteArrayRequestBody(
    private val chunk: ByteArray,
    private val mediaType: String?
) : RequestBody() {

    override fun contentLength(): Long = chunk.size.toLong()

    override fun contentType(): MediaType? {
        // A null or unparseable type string gives null, so the body carries no content type.
        return mediaType?.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(chunk)
    }
}
