/*
 * Wraps another request body and gzip-compresses it as it is written; the content type passes
 * through unchanged.
 */
package com.library.zomato.jumbo2.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class StreamingGzipBody extends RequestBody {

    public final RequestBody delegate;

    public StreamingGzipBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink destinationSink) throws IOException {
        BufferedSink gzippedSink = Okio.buffer(new GzipSink(destinationSink));
        delegate.writeTo(gzippedSink);
        // Closing finishes the gzip stream and writes its trailer; without it the output is cut
        // short.
        gzippedSink.close();
    }

    @Override
    public long contentLength() {
        // Returns -1 because the compressed size is unknown until the body is written.
        return -1L;
    }
}
