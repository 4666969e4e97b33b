package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Saves a photo's caption and tagged friends; params are (photoId, encodedCaption, resId,
 * "friendId1,friendId2"), as SaveTagsClickListener runs it. Worked out: nothing in the gallery
 * listens for a code of its own, so the result goes to the upload listeners under its own code
 * (EDIT_PHOTO) with the photo id. Guess: the path, form keys and code, from the task's name in the
 * style of the sibling ".json" paths.
 */
class EditPhotoAsyncTask : AsyncTask<String?, Void?, Boolean?>() {
  private var photoId = 0

  override fun doInBackground(vararg params: String?): Boolean {
    photoId = params.getOrNull(0)?.toIntOrNull() ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "editphoto.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("photo_id", photoId.toString())
      .add("caption", params.getOrNull(1) ?: "")
      .add("res_id", params.getOrNull(2) ?: "")
      .add("friend_ids", params.getOrNull(3) ?: "")
    val response = PostWrapper.post(url, "edit photo", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(EDIT_PHOTO, photoId, photoId, null, 0, success == true, "", null)
  }

  companion object {
    /** Request code of a photo edit result; no listener reads it. */
    const val EDIT_PHOTO = 903
  }
}
