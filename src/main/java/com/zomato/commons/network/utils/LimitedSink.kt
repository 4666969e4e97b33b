package com.zomato.commons.network.utils

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * Passes at most limit bytes on to the buffer; anything past the limit is read and dropped.
 */
internal class LimitedSink(private val limited: Buffer, private val limit: Long) : Sink {
    private var leftBytes = limit

    override fun write(source: Buffer, byteCount: Long) {
        if (leftBytes > 0) {
            val toWrite = minOf(leftBytes, byteCount)
            limited.write(source, toWrite)
            leftBytes -= toWrite
            source.skip(byteCount - toWrite)
        } else {
            source.skip(byteCount)
        }
    }

    override fun flush() {
        limited.flush()
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
        limited.close()
    }
}
