/*
 * Serves gzip bytes already compressed into a buffer, so the request carries a known content
 * length and the body can be written more than once.
 */
package com.library.zomato.jumbo2.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * A Gzip body class behaving just as a standard {@link RequestBody}.
 */
public final class BufferedGzipBody extends RequestBody {

    public final RequestBody delegate;
    public final Buffer buffer;

    public BufferedGzipBody(StreamingGzipBody gzipBody, Buffer buffer) {
        delegate = gzipBody;
        this.buffer = buffer;
    }

    @Override
    public long contentLength() {
        return buffer.size();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // snapshot copies the bytes without draining the buffer, so each writeTo sends the full
        // body.
        sink.write(buffer.snapshot());
    }
}
