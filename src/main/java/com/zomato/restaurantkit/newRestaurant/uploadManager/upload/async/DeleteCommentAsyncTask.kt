package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import okhttp3.FormBody

/**
 * Deletes a comment; params are (photoId, commentId, type, listPosition), as
 * DeleteCommentDialogListener runs it. Worked out: the result goes to the upload listeners under
 * code 902 with the comment id as uploadManagerId (ZPhotoCommentsLikes.onUploadResult). Guess: the
 * path and form keys, from the task's name in the style of the sibling ".json" paths.
 */
class DeleteCommentAsyncTask : AsyncTask<String?, Void?, Boolean?>() {
  private var commentId = 0
  private var photoId = 0

  override fun doInBackground(vararg params: String?): Boolean {
    photoId = params.getOrNull(0)?.toIntOrNull() ?: 0
    commentId = params.getOrNull(1)?.toIntOrNull() ?: 0
    val type = params.getOrNull(2) ?: ""
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "deletecomment.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("comment_id", commentId.toString())
      .add("photo_id", photoId.toString())
      .add("type", type)
    val response = PostWrapper.post(url, "delete comment", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(902, commentId, photoId, null, 0, success == true, "", null)
  }
}
