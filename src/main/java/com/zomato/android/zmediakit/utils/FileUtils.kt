/*
 * Stateless helpers for files and media: building file URLs, deleting in the background, reading a
 * video's duration, resolving MIME types and formatting durations. Everything lives in a companion
 * object, and toFileUrl is also exposed as a static method.
 */
package com.zomato.android.zmediakit.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.File
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
  utility functions related to files
 */
class FileUtils {
    companion object {

        @JvmStatic
        fun toFileUrl(path: String) = "file://$path"

        /**
         * The delete runs on Dispatchers.IO in the given scope, so the caller returns before the
         * file is gone.
         */
        fun deleteFile(file: File, scope: CoroutineScope) {
            try {
                scope.launch(Dispatchers.IO) {
                    file.delete()
                }
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }

        // get video duration in milli seconds
        fun getVideoDuration(context: Context?, uri: Uri) : Long {
            val mmr = MediaMetadataRetriever()

            // The metadata duration is a string of milliseconds; a missing or non-numeric value
            // yields 0.
            mmr.setDataSource(context, uri)
            val durationStr =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            mmr.release()

            return durationStr?.toLongOrNull() ?: 0L
        }

        // get mime type from android asset res uri, file uri or content uri
        fun getMimeType(context: Context?, uri: Uri): String? = when (uri.scheme) {
            // Content URIs ask the ContentResolver. Every other scheme maps the lowercased URL
            // extension, so "clip.MP4" resolves like "clip.mp4"; a null context gives null.
            ContentResolver.SCHEME_CONTENT -> context?.contentResolver?.getType(uri)
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT))
        }

        //Duration is in millis
        fun formatDuration(duration: Long?): String {
            // Null or negative input gives "00:00".
            if (duration == null || duration < 0) return "00:00"
            // Milliseconds are rounded to whole seconds: 3725400 gives 3725 s, shown as
            // "01:02:05", and 59600 rounds to 60 s, shown as "01:00"; hours appear only when
            // non-zero.
            val file: Long = (duration / 1000.0).roundToLong()
            val hr: Long = file / (60 * 60)
            val min: Long = file / 60 % 60
            val sec: Long = file % 60
            return if (hr > 0) {
                String.format("%02d:%02d:%02d", hr.toInt(), min.toInt(), sec.toInt())
            } else String.format("%02d:%02d", min.toInt(), sec.toInt())
        }

        /**
         * This is a substring check, so "image/png" matches, as does any type that contains
         * "image" anywhere.
         */
        fun isImageType(contentType: String) = contentType.contains("image")
    }
}
