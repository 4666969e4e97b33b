package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RecentlyViewedRepository
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.zdatakit.restaurantModals.ZComment
import okhttp3.FormBody

/**
 * Posts a new photo comment; params are (comment: ZComment, pagerPosition: String, photoId: String),
 * as CommentEditorActionListener runs it. Worked out: the result goes to the upload listeners under
 * code 900 with the comment as the response (ZPhotoCommentsLikes.onUploadResult): the server's
 * comment when the payload is one, else the sent one. Guess: the path and form keys, from the task's
 * name in the style of the sibling ".json" paths.
 */
class CommentUploadAsyncTask(val repository: RecentlyViewedRepository?) : AsyncTask<Any?, Void?, Boolean?>() {
  private var comment: ZComment? = null
  private var photoId = 0

  override fun doInBackground(vararg params: Any?): Boolean {
    comment = params.getOrNull(0) as? ZComment
    photoId = (params.getOrNull(2) as? String)?.toIntOrNull() ?: 0
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "commentupload.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("photo_id", photoId.toString())
      .add("comment", comment?.text ?: "")
    val response = PostWrapper.post(url, "comment upload", body.build())
    val success = response.isNotEmpty() && response[0] == "success"
    (response.getOrNull(2) as? ZComment)?.let { if (success) comment = it }
    return success
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(900, photoId, photoId, comment, 0, success == true, "", null)
  }
}
