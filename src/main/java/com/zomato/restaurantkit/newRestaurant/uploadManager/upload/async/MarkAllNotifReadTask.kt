package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Marks all the user's notifications read; the one param is the result code (1451), as
 * MarkAllReadClickListener queues it. Worked out: NotificationActivity.onUploadResult handles 1451
 * as the mark-all-read result, so the result goes to UploadManager listeners under that code
 * (RemoveProfilePicAsyncTask's pattern). Guess: the path, from the task's name in the style of the
 * sibling ".json" paths (a guess).
 */
class MarkAllNotifReadTask : AsyncTask<Int?, Void?, Boolean?>() {
  private var code = 1451

  override fun doInBackground(vararg params: Int?): Boolean {
    code = params.getOrNull(0) ?: 1451
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "markallnotificationsread.json?" + NetworkUtils.getUrlParams()
    val response = PostWrapper.post(url, "mark all notifications read", FormBody.Builder().build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(code, 0, 0, null, 0, success == true, "", null)
  }
}
