package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.zdatakit.restaurantModals.ZComment
import okhttp3.FormBody

/**
 * Saves an edited comment; params are (text, commentId, photoId, type, listPosition), as
 * CommentMenuItemListener runs it. Worked out: the result goes to the upload listeners under code
 * 901 with the comment id as clientId and a comment holding the new text as the response
 * (ZPhotoCommentsLikes.onUploadResult). Guess: the path and form keys, from the task's name in the
 * style of the sibling ".json" paths.
 */
class PostEditedAsyncTask : AsyncTask<String?, Void?, Boolean?>() {
  private var commentId = 0
  private var photoId = 0
  private var edited: ZComment? = null

  override fun doInBackground(vararg params: String?): Boolean {
    val text = params.getOrNull(0) ?: ""
    commentId = params.getOrNull(1)?.toIntOrNull() ?: 0
    photoId = params.getOrNull(2)?.toIntOrNull() ?: 0
    val type = params.getOrNull(3) ?: ""
    edited = ZComment().apply {
      setId(commentId)
      setText(text)
    }
    // path from the task's name (a guess)
    val url = CommonsKitHelper.getBaseUrl() + "postedited.json?" + NetworkUtils.getUrlParams()
    val body = FormBody.Builder()
      .add("comment_id", commentId.toString())
      .add("photo_id", photoId.toString())
      .add("type", type)
      .add("comment", text)
    val response = PostWrapper.post(url, "post edited", body.build())
    return response.isNotEmpty() && response[0] == "success"
  }

  override fun onPostExecute(success: Boolean?) {
    UploadManager.getInstance().dispatchUpdate(901, photoId, photoId, edited, commentId, success == true, "", null)
  }
}
