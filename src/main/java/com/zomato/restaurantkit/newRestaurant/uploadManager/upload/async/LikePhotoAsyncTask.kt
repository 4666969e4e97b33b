package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Likes or unlikes a photo; params are (action: String, photoId: Int, jumboTrigger: String), as
 * UploadManager.likePhoto queues it after its dispatchFailure(photoId, 0, action, null). Worked out:
 * the result goes to UploadManager listeners with the same first two arguments. Guess: the path and
 * form keys, from the task's name in the style of the sibling ".json" paths.
 */
class LikePhotoAsyncTask : AsyncTask<Any?, Void?, Boolean?>() {
  private var photoId = 0
  private var action: String? = null

  override fun doInBackground(vararg params: Any?): Boolean {
    action = params.getOrNull(0) as? String
    photoId = params.getOrNull(1) as? Int ?: 0
    // path from the task's name; the server's own isn't in the tree
    val url = CommonsKitHelper.getBaseUrl() + "likephoto.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("photo_id", photoId.toString())
      .add("action", action ?: "")
    val response = PostWrapper.post(url, "like photo", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(photoId, 0, 0, action, 0, success == true, "", null)
  }
}
