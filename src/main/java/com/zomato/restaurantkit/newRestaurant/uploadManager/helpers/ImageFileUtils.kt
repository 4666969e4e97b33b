/*
 * Helpers for image files used by the upload flow: copying EXIF data from a content URI onto a
 * local image file, turning a URL into a flat file name, shortening failure messages, and writing
 * a bitmap to app-private storage. Each method stands alone, except saveBitmap, which names its
 * file through urlToFileName. The file-touching methods log IOException-type failures through
 * ExceptionLogger rather than throwing them.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.zomato.commons.logging.ExceptionLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field

object ImageFileUtils {
    /**
     * Opens the target URI's stream and reads its EXIF, then copies the value of ExifInterface's
     * declared field "f" wholesale onto the camera file's EXIF through reflection, and saves the
     * camera file. The field is looked up before either EXIF is read, so a NoSuchFieldException
     * stops the method before anything is written.
     */
    fun copyExifData(context: Context, targetUri: Uri?, imageFile: File?) {
        try {
            // Get exif from target uri
            val mTargetInputStream: InputStream? = context.getContentResolver()
                .openInputStream(targetUri!!)
            val field: Field = ExifInterface::class.java.getDeclaredField("f")
            field.setAccessible(true)
            val mTargetExif: ExifInterface? =
                if ((mTargetInputStream === null)) null else ExifInterface(mTargetInputStream)
            // Get exif from camera image uri
            val mCameraExif: ExifInterface? =
                if ((imageFile == null)) null else ExifInterface(imageFile)
            // Replace all available exif from target uri to camera image uri
            if (mCameraExif != null && mTargetExif != null) {
                field.set(mCameraExif, field.get(mTargetExif))
            }

            // Save everything
            if (mCameraExif != null) {
                mCameraExif.saveAttributes()
            }
            if (mTargetInputStream != null) {
                mTargetInputStream.close()
            }
        } catch (e: IOException) {
            ExceptionLogger.logException(e)
        } catch (e: NoSuchFieldException) {
            ExceptionLogger.logException(e)
        } catch (e: IllegalAccessException) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * The pattern is a literal slash, so "img/a/b.jpg" becomes "img_a_b.jpg".
     */
    fun urlToFileName(url: String): String {
        return url.replace("/".toRegex(), "_")
    }

    @JvmStatic
    fun truncateFailureText(failureText: String): String {
        var failureText = failureText
        // A 100-character text keeps its first 90 characters plus "...", giving 93; text of
        // exactly 90 characters is returned unchanged.
        if (failureText.length > 90) {
            failureText = failureText.substring(0, 90) + "..."
        }
        return failureText
    }

    /**
     * Compresses at quality 75 into a private file named from the URL, overwriting any earlier
     * file for the same URL; a null bitmap throws inside the try and is only logged.
     */
    fun saveBitmap(
        imageUrl: String,
        bitmap: Bitmap?,
        ctx: Context,
        finalCompressFormat: Bitmap.CompressFormat,
    ) {
        val fileName = urlToFileName(imageUrl)
        try {
            val outputStream = ctx.openFileOutput(fileName, Context.MODE_PRIVATE)
            bitmap!!.compress(finalCompressFormat, 75, outputStream)
            outputStream.close()
        } catch (e: FileNotFoundException) {
            ExceptionLogger.logException(e)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }
}
