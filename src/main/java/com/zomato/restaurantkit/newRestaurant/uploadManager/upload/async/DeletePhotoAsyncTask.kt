package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Deletes a photo; params are (caption: String, jumboTrigger: String, photoId: String), as
 * UploadManager.deletePhoto queues it after telling listeners code 202. Worked out: the result goes
 * back under the same 202 code with the photo id (RemoveProfilePicAsyncTask's pattern). Guess: the
 * path and form keys, from the task's name in the style of the sibling ".json" paths.
 */
class DeletePhotoAsyncTask : AsyncTask<String?, Void?, Boolean?>() {
  private var photoId = 0

  override fun doInBackground(vararg params: String?): Boolean {
    photoId = params.getOrNull(2)?.toIntOrNull() ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "deletephoto.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder().add("photo_id", photoId.toString())
    val response = PostWrapper.post(url, "delete photo", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(202, photoId, photoId, null, 0, success == true, "", null)
  }
}
