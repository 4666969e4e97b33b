/*
 * Checks that StreamingGzipBody writes the wrapped JSON gzip-compressed and whole, and that it
 * reports an unknown length, since the compressed size is only known once it has been written. A
 * second test reads a string resource to show that the compiled resources load under Robolectric
 * with a plain Application.
 */
package com.library.zomato.jumbo2.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamingGzipBodyTest {

    @Test
    public void writesTheEventsGzippedAndWhole() throws IOException {
        String events = "{\"events\":[\"app_open\",\"menu_view\"]}";
        RequestBody body = new StreamingGzipBody(
                RequestBody.create(events, MediaType.parse("application/json")));
        // An in-memory okio Buffer receives the bytes as a network sink would.
        Buffer sink = new Buffer();
        body.writeTo(sink);

        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(sink.readByteArray()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[256];
        // Reads 256 bytes at a time until read returns -1 at the end of the gzip stream.
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        assertEquals(events, out.toString("UTF-8"));
        // OkHttp takes -1 as an unknown length and sends such a body chunked.
        assertEquals(-1L, body.contentLength());
    }

    @Test
    public void readsTheResourcesThatAaptWrote() {
        // Only checks that R.string.app_name resolves to the expected label from the built
        // resources.
        assertEquals("Zomato", ApplicationProvider.<Application>getApplicationContext().getString(R.string.app_name));
    }
}
