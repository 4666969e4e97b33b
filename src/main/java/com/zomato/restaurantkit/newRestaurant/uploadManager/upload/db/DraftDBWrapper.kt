/*
 * Wraps the Room draft database and runs each DAO call off the main thread. Callback methods go
 * through FunctionAsyncTask, which runs a lambda in doInBackground and passes its result to the
 * handler in onPostExecute; getCount instead suspends on Dispatchers.IO. Drafts are converted
 * between the Draft model and DraftEntity rows, with authorId tying rows to a user. getDraft is
 * the one blocking call: it waits up to timeoutMs and falls back to an empty Draft.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.content.Context
import android.os.AsyncTask
import androidx.room.Room
import com.application.zomato.review.drafts.repository.DraftRepositoryCallback
import com.application.zomato.settings.account.accountDeletion.activities.ActivityActionHandler
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.model.Draft
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadIntResultHandler
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadLongResultHandler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftDBWrapper(context: Context) {
  /**
   * The task lambda runs on a background thread, and onSuccess gets its result on the main thread.
   * The handler types passed in as onSuccess must therefore be usable as functions taking T.
   */
  class FunctionAsyncTask<T>(val task: () -> T, val onSuccess: (T) -> Any?) :
      AsyncTask<Unit, Unit, T>() {
    override fun doInBackground(vararg params: Unit): T {
      return task()
    }

    override fun onPostExecute(result: T) {
      onSuccess(result)
    }
  }

  val timeoutMs = 4000L

  /**
   * Reuses the cached database when INSTANCE is set; otherwise it builds "draft_db" while holding
   * a lock on the DraftDB companion and caches the result.
   */
  val database: DraftDB =
      DraftDB.INSTANCE ?: synchronized(DraftDB) {
        Room.databaseBuilder(context, DraftDB::class.java, "draft_db").build().also {
          DraftDB.INSTANCE = it
        }
      }

  suspend fun getCount(userId: Int): Int =
      withContext(Dispatchers.IO) { database.getDraftDao().countDraftsByAuthor(userId) ?: 0 }

  fun getAllDrafts(onSuccess: DraftRepositoryCallback) {
    FunctionAsyncTask({
      java.util.ArrayList<Draft>().apply {
        // Passes 100 to getDrafts; a null result leaves the returned list empty rather than
        // failing.
        database.getDraftDao().getDrafts(100)?.let { it.forEach { d -> add(d.toDraft()) } }
      }
    }, onSuccess)
        .execute()
  }

  /**
   * Every save writes syncStatus 0, and authorId is set on the built entity instead of being
   * passed to the constructor.
   */
  fun addOrUpdate(modelDraft: Draft, userId: Int, onSuccess: UploadLongResultHandler) {
    FunctionAsyncTask(
        {
          database.getDraftDao().insertDraft(
                  DraftEntity(
                          id = modelDraft.resid,
                          revId = modelDraft.revId,
                          timestamp = modelDraft.timestamp,
                          name = modelDraft.name,
                          reviewUUID = modelDraft.reviewUniqueKey,
                          text = modelDraft.text,
                          rating = modelDraft.rating,
                          locality = modelDraft.locality,
                          color = modelDraft.ratingColor,
                          restaurantCityId = modelDraft.restaurantCityId,
                          selectedPhotos = modelDraft.selectedPhotos,
                          reviewUserTags = modelDraft.tagReviewMap,
                          withUserTags = modelDraft.tagWithUserMap,
                          resThumbUrl = modelDraft.resThumbUrl,
                          syncStatus = 0,
                          reviewTags = modelDraft.reviewTags,
                          reviewTypes = modelDraft.experience,
                      )
                      .apply { authorId = userId })
        },
        onSuccess,
        )
        .execute()
  }

  /**
   * Blocks the calling thread on get() for up to 4000 ms. A timeout, an exception or a missing row
   * all return an empty Draft, so callers cannot tell a miss from an error.
   */
  fun getDraft(id: Int, userId: Int, experience: String) =
      try {
        FunctionAsyncTask(
                { database.getDraftDao().findDraft(id, userId, experience)?.toDraft() },
                {},
                )
            .execute()
            .get(timeoutMs, TimeUnit.MILLISECONDS)
            ?: Draft()
      } catch (e: Exception) {
        ExceptionLogger.logException(e)
        Draft()
      }

  /**
   * A draft is matched by id, userId and experience, the same three keys getDraft uses.
   */
  fun delete(id: Int, userId: Int, experience: String, onSuccess: UploadIntResultHandler) {
    FunctionAsyncTask(
        { database.getDraftDao().deleteDraft(id, userId, experience) },
        onSuccess,
        )
        .execute()
  }

  /**
   * Removes every draft by this author; the DAO result goes to the handler.
   */
  fun clear(userId: Int, onSuccess: ActivityActionHandler) {
    FunctionAsyncTask(
        { database.getDraftDao().deleteDraftsByAuthor(userId) },
        onSuccess,
        )
        .execute()
  }

  /**
   * Copies the fields back and maps the renamed ones: color becomes ratingColor and reviewTypes
   * becomes experience. syncStatus and authorId are not carried into the Draft.
   */
  private fun DraftEntity.toDraft() =
      Draft().apply {
        resid = id
        revId = this@toDraft.revId
        timestamp = this@toDraft.timestamp
        name = this@toDraft.name
        reviewUniqueKey = reviewUUID
        text = this@toDraft.text
        rating = this@toDraft.rating
        locality = this@toDraft.locality
        ratingColor = color
        restaurantCityId = this@toDraft.restaurantCityId
        selectedPhotos = this@toDraft.selectedPhotos
        tagReviewMap = reviewUserTags
        tagWithUserMap = withUserTags
        resThumbUrl = this@toDraft.resThumbUrl
        reviewTags = this@toDraft.reviewTags
        experience = reviewTypes
      }
}
