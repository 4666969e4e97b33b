package com.zomato.chatsdk.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Bitmap loading for images the user sends.
 */
object ImageUtils {

    /**
     * Decodes the image with its longer side at most about [maxDimension] pixels, subsampling by
     * powers of two; null when it cannot be read.
     */
    fun loadConstrainedBitmap(uri: Uri, context: Context, maxDimension: Int): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit } ?: return null
        var sampleSize = 1
        val longer = maxOf(bounds.outWidth, bounds.outHeight)
        while (maxDimension > 0 && longer / (sampleSize * 2) >= maxDimension) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
