package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Likes (action 103) or unlikes (104) a review; params are (reviewId: Int, actionType: Int,
 * groupId: String?), as FeedListFragmentViewModel queues it after its dispatchFailure(103/104).
 * Worked out: the result goes back to UploadManager listeners under the same action code, with the
 * review id (RemoveProfilePicAsyncTask's pattern). Guess: the path and form keys, made from the
 * task's name in the style of the sibling ".json" paths.
 */
class LikeReviewAsyncTask : AsyncTask<Any?, Void?, Boolean?>() {
  private var reviewId = 0
  private var actionType = 0

  override fun doInBackground(vararg params: Any?): Boolean {
    reviewId = params.getOrNull(0) as? Int ?: 0
    actionType = params.getOrNull(1) as? Int ?: 0
    val groupId = params.getOrNull(2) as? String
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "likereview.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("review_id", reviewId.toString())
      .add("action", if (actionType == 103) "like" else "unlike")
    if (!groupId.isNullOrEmpty()) body.add("group_id", groupId)
    val response = PostWrapper.post(url, "like review", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(actionType, reviewId, reviewId, null, reviewId, success == true, "", null)
  }
}
