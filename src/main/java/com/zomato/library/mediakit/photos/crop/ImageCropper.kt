package com.zomato.library.mediakit.photos.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri

object ImageCropper {

    /**
     * Decodes the image at uri, subsampled by powers of two until neither side exceeds maxSize.
     * Null when the uri cannot be read or decoded.
     */
    fun decodeBitmap(uri: Uri, context: Context, maxSize: Int, outPadding: Rect?): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val stream = try { resolver.openInputStream(uri) } catch (e: java.io.FileNotFoundException) { null } ?: return null
        stream.use { BitmapFactory.decodeStream(it, outPadding, bounds) }
        var sampleSize = 1
        while (bounds.outWidth / sampleSize > maxSize || bounds.outHeight / sampleSize > maxSize) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, outPadding, options) }
    }
}
