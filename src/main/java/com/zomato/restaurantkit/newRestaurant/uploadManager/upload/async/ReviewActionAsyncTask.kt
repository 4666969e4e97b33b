package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RecentlyViewedRepository
import okhttp3.FormBody

/**
 * Records a user action on a restaurant after a review upload; params are (resId: Int, action: Int),
 * UploadManager.onReviewUploaded running it with (resId, 1) on success only. Worked out: built with
 * the upload manager's repository (kept for callers; the post goes through PostWrapper as the sibling
 * tasks do). Guess: the path and form keys, from the task's name in the style of the sibling ".json"
 * paths; nothing listens for its result.
 */
class ReviewActionAsyncTask(val repository: RecentlyViewedRepository?) : AsyncTask<Any?, Void?, Boolean?>() {

  override fun doInBackground(vararg params: Any?): Boolean {
    val resId = params.getOrNull(0) as? Int ?: 0
    val action = params.getOrNull(1) as? Int ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "reviewaction.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("res_id", resId.toString())
      .add("action", action.toString())
    val response = PostWrapper.post(url, "review action", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }
}
