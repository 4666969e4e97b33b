package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import okhttp3.FormBody

/**
 * Likes (type 203) or unlikes (204) a photo; params are (photoId: String, type: Int, jumboTrigger:
 * String), as UploadManager.likePhoto queues it after its dispatchFailure(type, 0, photoId, null).
 * Worked out: the result goes to UploadManager listeners under the same type, with the photo id as
 * the reference tag and the answer's photo, which the gallery reads for a like. Guess: the path and
 * form keys, from the task's name in the style of the sibling ".json" paths.
 */
class LikePhotoAsyncTask : AsyncTask<Any?, Void?, Boolean?>() {
  private var photoId: String? = null
  private var type = 0
  private var photo: ZPhotoDetails? = null

  override fun doInBackground(vararg params: Any?): Boolean {
    photoId = params.getOrNull(0) as? String
    type = params.getOrNull(1) as? Int ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "likephoto.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("photo_id", photoId ?: "")
      .add("action", if (type == 203) "like" else "unlike")
    val response = PostWrapper.post(url, "like photo", body.build())
    photo = response.getOrNull(2) as? ZPhotoDetails
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(type, 0, 0, photo, 0, success == true, photoId ?: "", null)
  }
}
