package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Likes (action 150) or unlikes (151) an expert story; params are (uniqueId: String, actionType:
 * Int), as FeedListFragmentViewModel queues it after its dispatchFailure(150/151, 0, uniqueId).
 * Worked out: the result goes back to UploadManager listeners under the same action code, with the
 * unique id as the message (like the progress event). Guess: the path and form keys, made from the
 * task's name in the style of the sibling ".json" paths.
 */
class LikeExpertStoryAsyncTask : AsyncTask<Any?, Void?, Boolean?>() {
  private var uniqueId: String? = null
  private var actionType = 0

  override fun doInBackground(vararg params: Any?): Boolean {
    uniqueId = params.getOrNull(0)?.toString()
    actionType = params.getOrNull(1) as? Int ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "likeexpertstory.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("unique_id", uniqueId ?: "")
      .add("action", if (actionType == 150) "like" else "unlike")
      .build()
    val response = PostWrapper.post(url, "like expert story", body)
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(actionType, 0, 0, null, 0, success == true, uniqueId ?: "", null)
  }
}
