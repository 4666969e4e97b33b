package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Adds a restaurant to (1) or removes it from (0) the wishlist; params are (restaurantId: Int,
 * add: Int, restaurantName: String, triggerSource: String), as UploadManager.addToWishlist queues it
 * after posting its 600/601 event. Worked out: the result goes to UploadManager listeners under the
 * same 600/601 code with the restaurant id (RemoveProfilePicAsyncTask's pattern). Guess: the path and
 * form keys, from the task's name in the style of the sibling ".json" paths.
 */
class AddToWishlistTask : AsyncTask<Any?, Void?, Boolean?>() {
  private var restaurantId = 0
  private var add = 0

  override fun doInBackground(vararg params: Any?): Boolean {
    restaurantId = params.getOrNull(0) as? Int ?: 0
    add = params.getOrNull(1) as? Int ?: 0
    val triggerSource = params.getOrNull(3) as? String
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "addtowishlist.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("res_id", restaurantId.toString())
      .add("action", add.toString())
    if (!triggerSource.isNullOrEmpty()) body.add("trigger_source", triggerSource)
    val response = PostWrapper.post(url, "add to wishlist", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(if (add == 1) 600 else 601, restaurantId, restaurantId, null, 0, success == true, "", null)
  }
}
