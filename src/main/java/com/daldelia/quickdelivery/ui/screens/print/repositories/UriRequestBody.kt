/*
 * Lets OkHttp upload what a content URI points to: the media type comes from the ContentResolver,
 * and the bytes are copied into the sink on write.
 */
package com.daldelia.quickdelivery.ui.screens.print.repositories

import android.content.ContentResolver
import android.net.Uri
import com.daldelia.quickdelivery.QuickDeliveryLib
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

// Streams the content behind a content URI as a request body.
class UriRequestBody(val contentResolver: ContentResolver, val contentUri: Uri) : RequestBody() {

    /**
     * Null when the resolver knows no type or the type fails to parse.
     */
    override fun contentType(): MediaType? {
        return contentResolver.getType(contentUri)?.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            // A missing file is logged and leaves the body empty; use closes the source after
            // copying.
            contentResolver.openInputStream(contentUri)?.source()?.use { sink.writeAll(it) }
        } catch (e: FileNotFoundException) {
            QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(e)
        }
    }
}
