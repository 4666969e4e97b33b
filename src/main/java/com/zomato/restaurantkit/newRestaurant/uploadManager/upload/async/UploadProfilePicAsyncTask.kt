/*
 * Uploads a profile picture in the background. The image at the given URI is decoded, turned
 * upright from its EXIF rotation, saved again as a JPEG in app-private storage and posted as a
 * multipart "photo" part. A successful response fills the URL fields. The fields carry state from
 * the background thread to onPostExecute, which deletes the temporary file, packs the URLs into an
 * Intent and hands it to UploadManager along with the outcome.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.photos.crop.ImageCropper
import com.zomato.library.mediakit.photos.photos.MediaUtils
import com.zomato.restaurantkit.newRestaurant.data.ProfilePic
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadProfilePicAsyncTask : AsyncTask<String?, Void?, Boolean?>() {
  var imageUri: String? = null
  var thumbExists = false
  var thumbUrl: String? = null
  var largeUrl: String? = null

  override fun doInBackground(vararg strings: String?): Boolean {
    try {
      val connectionString =
          CommonsKitHelper.getBaseUrl() +
              "uploadprofilepicture.json?" +
              NetworkUtils.getUrlParams()
      val builder: MultipartBody.Builder = MultipartBody.Builder()
      builder.setType(MultipartBody.FORM)
      // Only the first argument is used; it is kept in imageUri so onPostExecute can find and
      // delete the saved file.
      imageUri = strings[0]
      // If decoding returns null, the photo part is skipped, but the form is still posted without
      // it.
      var bitmap: Bitmap? =
          ImageCropper.decodeBitmap(
              Uri.parse(imageUri),
              ResourceUtils.context,
              1500,
              null,
          )
      if (bitmap != null) {
        val imageOrientation: Int =
            MediaUtils.getExifRotation(
                ResourceUtils.context,
                Uri.parse(imageUri),
            )
        // A nonzero rotation such as 90 makes a new copy of the whole bitmap, rotated by the
        // matrix with filtering on.
        if (imageOrientation != 0) {
          val matrix = Matrix()
          matrix.postRotate(imageOrientation.toFloat())
          bitmap =
              Bitmap.createBitmap(
                  bitmap,
                  0,
                  0,
                  bitmap.getWidth(),
                  bitmap.getHeight(),
                  matrix,
                  true,
              )
        }
        if (bitmap != null) {
          ImageFileUtils.saveBitmap(
              imageUri!!,
              bitmap,
              ResourceUtils.context,
              Bitmap.CompressFormat.JPEG,
          )
          val file: File =
              ResourceUtils.context.getFileStreamPath(
                  ImageFileUtils.urlToFileName(imageUri!!),
              )
          // The EXIF data is copied onto the saved file, since a Bitmap carries none and the
          // re-encoded JPEG would lack it.
          ImageFileUtils.copyExifData(
              ResourceUtils.context,
              Uri.parse(imageUri),
              file,
          )
          builder.addFormDataPart(
              "photo",
              file.name,
              RequestBody.create(
                  "image".toMediaTypeOrNull(),
                  file,
              ),
          )
          // The bitmap can be freed once it is on disk, because the request body reads from the
          // file.
          bitmap.recycle()
        }
      }
      val response: Array<out Any?> =
          PostWrapper.uploadMultipart(connectionString, builder)
      // Success requires the first element to equal "success"; the profile pic is read only if a
      // ProfilePic sits at index 2, otherwise the URL fields stay at their defaults.
      return if (response != null &&
          response.size > 0 &&
          response[0] == "success"
      ) {
        if (response.size > 2 && response[2] is ProfilePic) {
          val pic: ProfilePic = response[2] as ProfilePic
          largeUrl = pic.large
          thumbUrl = pic.thumb
          thumbExists = pic.isThumbExists
        }
        true
      } else {
        false
      }
    } catch (e: Exception) {
      ExceptionLogger.logException(e)
    } catch (e: OutOfMemoryError) {
      ExceptionLogger.logException(e)
    }
    return false
  }

  override fun onPostExecute(aBoolean: Boolean?) {
    val result = Intent()
    result.putExtra("thumbExists", thumbExists)
    result.putExtra("thumbUrl", thumbUrl)
    result.putExtra("largeUrl", largeUrl)
    // Cleanup runs whether or not the upload succeeded; if imageUri is still null, the !! throws
    // and the exception is only logged.
    try {
      val pictureFile: File =
          ResourceUtils.context.getFileStreamPath(
              ImageFileUtils.urlToFileName(imageUri!!),
          )
      pictureFile.delete()
    } catch (e: Exception) {
      ExceptionLogger.logException(e)
    }
    // The stored "uid" preference fills both the second and third arguments, and the Intent built
    // above carries the URLs.
    UploadManager.getInstance()
        .dispatchUpdate(
            1002,
            BasePreferencesManager.getInt(
                "uid",
                0,
            ),
            BasePreferencesManager.getInt(
                "uid",
                0,
            ),
            result,
            0,
            aBoolean!!,
            "",
            null,
        )
  }
}
