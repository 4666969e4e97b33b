/*
 * Makes sure an id is stored under the "app_id" preference, seeding it from the advertising id or,
 * if that fails, a random UUID, then reports through UploadManager whether a new id was written.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.zdatakit.utils.Utils
import java.util.UUID

class GenerateIdAsyncTask : AsyncTask<Void?, Void?, Boolean?>() {
  // Stores a new app id on first run; otherwise tags crash reports with the existing one.
  override fun doInBackground(vararg voids: Void?): Boolean {
    val id = BasePreferencesManager.getString("app_id", "")
    try {
      if (id == "") {
        BasePreferencesManager.putString(
            "app_id",
            Utils.getAdvertId(ResourceUtils.context),
        )
        return true
      }
    } catch (e: Exception) {
      // Any failure while fetching the advertising id or storing it falls back to a random UUID,
      // so a first run still reports true.
      BasePreferencesManager.putString("app_id", UUID.randomUUID().toString())
      return true
    }
    if (!TextUtils.isEmpty(id)) {
      FirebaseCrashlytics.getInstance().setCustomKey("deviceId", id)
    }
    return false
  }

  override fun onPostExecute(aBoolean: Boolean?) {
    super.onPostExecute(aBoolean)
    // doInBackground always returns a non-null Boolean, so the !! does not throw here.
    UploadManager.getInstance()
        .dispatchUpdate(
            2102,
            BasePreferencesManager.getInt("uid", 0),
            0,
            null,
            0,
            aBoolean!!,
            "",
            null,
        )
  }
}
