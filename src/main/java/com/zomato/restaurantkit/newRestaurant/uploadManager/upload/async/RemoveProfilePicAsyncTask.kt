/*
 * Posts an empty form in the background, reduces the reply to a success flag, then reports that
 * flag through UploadManager on the main thread.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.content.Intent
import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Removes the user's profile picture. Listeners hear it as the same 1002 update that
 * UploadProfilePicAsyncTask sends, with no picture urls and thumbExists false.
 */
class RemoveProfilePicAsyncTask : AsyncTask<Void?, Void?, Boolean?>() {

  override fun doInBackground(vararg voids: Void?): Boolean {
    val url = CommonsKitHelper.getBaseUrl() + "removeprofilepicture.json?" + NetworkUtils.getUrlParams()
    val response = PostWrapper.post(url, "remove profile picture", FormBody.Builder().build())
    // Success needs a non-empty reply whose first element is exactly "success"; an empty reply or
    // any other first element yields false.
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(aBoolean: Boolean?) {
    val result = Intent()
    result.putExtra("thumbExists", false)
    result.putExtra("thumbUrl", "")
    result.putExtra("largeUrl", "")
    // The stored uid, or 0 when none is saved, goes in as both the second and third argument, and
    // a null result is reported as failure.
    val uid = BasePreferencesManager.getInt("uid", 0)
    UploadManager.getInstance().dispatchUpdate(1002, uid, uid, result, 0, aBoolean == true, "", null)
  }
}
