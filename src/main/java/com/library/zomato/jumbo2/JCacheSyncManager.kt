/*
 * Uploads events queued in the local "cache" table to the event API and deletes each batch once
 * the server accepts it. requestSync limits uploads to one per 50 seconds unless more than 20 rows
 * are waiting; otherwise it schedules a later start. startSync posts a CacheSyncRunnable holding
 * this manager to one lazily created handler thread. sendCachedEvents repeats read, post and
 * delete until the table reads empty or a post fails. It stamps lastSyncTime, which requestSync
 * reads to decide whether to wait.
 */
package com.library.zomato.jumbo2

import android.text.TextUtils
import com.application.zomato.app.JumboAppDelegate
import com.library.zomato.jumbo2.network.ApiClientHolder
import com.library.zomato.jumbo2.network.EventApi
import com.library.zomato.jumbo2.structure.CacheEntry
import com.library.zomato.jumbo2.structure.HandlerExecutor
import com.library.zomato.jumbo2.structure.JumboEvent
import com.zomato.commons.helpers.BasePreferencesManager
import java.io.IOException
import kotlin.math.max
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

open class JCacheSyncManager {
    /**
     * Epoch milliseconds when sendCachedEvents last got past its checks. Starting at 0 means the
     * first requestSync finds the gap over 50000 and starts at once.
     */
    @JvmField
    var lastSyncTime: Long = 0
    /**
     * Created on first use by startSync or requestSync, without locking.
     */
    @JvmField
    var syncThread: HandlerExecutor? = null

    fun startSync() {
        if (syncThread == null) {
            syncThread = HandlerExecutor("JSync thread")
        }
        syncThread?.post(CacheSyncRunnable(this))
    }

    /**
     * Returns false if there is no application, app_id is empty, there is no cache manager, or a
     * post fails. The first three return before lastSyncTime is updated.
     */
    fun sendCachedEvents(): Boolean {
        if (!(Jumbo.application != null && !TextUtils.isEmpty(BasePreferencesManager.getString("app_id", "")))) {
            Jumbo.debugLog()
            return false
        }
        val database = JumboEventManager.getInstance().getCacheManager() ?: return false
        var synced = true
        var cachedEvents = database.getCachedEvents()
        while (true) {
            if (cachedEvents.isNotEmpty().not()) {
                break
            }
            Jumbo.debugLog()
            val cachedJSONObject = JSONObject()
            val jsonArray = JSONArray()
            // The app interface must be the app's own delegate
            Jumbo.application as JumboAppDelegate
            val appID = BasePreferencesManager.getString("app_id", "")
            for (item in cachedEvents) {
                // Null entries are skipped here. Every value is cast to JumboEvent.
                val jumboEvent = (item?.value ?: continue) as JumboEvent
                val payload = jumboEvent.payload
                // Non-immediate events that carry a "header" get device_id overwritten with the
                // app_id read once per batch. Immediate events are sent unchanged.
                if (!jumboEvent.immediate) {
                    try {
                        if (payload.has("header")) {
                            val headerJSON = payload.getJSONObject("header")
                            headerJSON.put("device_id", appID)
                        }
                    } catch (e: JSONException) {
                        Jumbo.logException(e)
                    }
                }
                jsonArray.put(payload)
            }
            try {
                cachedJSONObject.put("app_payload", jsonArray)
            } catch (e: JSONException) {
                Jumbo.logException(e)
            }
            // The whole batch goes in one request as {"app_payload": [payloads...]}.
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody =
                RequestBody.create(
                    mediaType,
                    cachedJSONObject.toString()
                )
            // Double-checked creation so concurrent callers share a single ApiClientHolder.
            if (ApiClientHolder.instance == null) {
                synchronized(ApiClientHolder::class.java) {
                    if (ApiClientHolder.instance == null) {
                        ApiClientHolder.instance = ApiClientHolder()
                    }
                }
            }
            val call = ApiClientHolder.instance!!.retrofitProvider.retrofit.create(EventApi::class.java).postEvent(requestBody)
            var success = true
            // A null response or a non-successful status becomes a RuntimeException, so it is
            // handled the same way as an IOException.
            try {
                val serverResponse =
                    call.execute()
                    ?: throw RuntimeException("Response is null")
                if (!serverResponse.isSuccessful) {
                    throw RuntimeException(summarizeResponse(serverResponse))
                }
            } catch (e: IOException) {
                Jumbo.logException(e)
                success = false
            } catch (e: RuntimeException) {
                Jumbo.logException(e)
                success = false
            }
            // The first failed batch ends the pass with synced false, and its rows stay in the
            // table for the next attempt.
            if (!success) {
                Jumbo.debugLog()
                synced = false
                break
            }
            Jumbo.debugLog()
            // Only the ids just sent are deleted. The re-read then picks up any events added
            // during the upload.
            database.writableDatabase.delete(
                "cache",
                "id IN (" + makeSelectionString(cachedEvents) + ")",
                null
            )
            cachedEvents = database.getCachedEvents()
        }
        if (cachedEvents.isEmpty()) {
            Jumbo.debugLog()
        }
        lastSyncTime = System.currentTimeMillis()
        return synced
    }

    fun requestSync() {
        // Example: lastSyncTime 10000 and now 70000 gives a gap of 60000, which is over 50000, so
        // the sync starts immediately.
        if (System.currentTimeMillis() - lastSyncTime > 50000L) {
            startSync()
        } else {
            val db = JumboEventManager.getInstance().getCacheManager()
            if (db != null) {
                val readableDatabase = db.readableDatabase
                val query = "SELECT count (*) as count FROM cache"
                var count = 0
                try {
                    val cursor = readableDatabase.rawQuery(query, null)
                    try {
                        if (cursor.moveToFirst()) {
                            count = cursor.getInt(cursor.getColumnIndex("count"))
                        }
                    } finally {
                        cursor.close()
                    }
                } catch (e: Exception) {
                    Jumbo.logException(e)
                }
                // A backlog of more than 20 rows skips the wait. A failed count leaves count at 0,
                // so the delayed path is taken.
                if (count > 20) {
                    startSync()
                    return
                }
            }
            if (syncThread == null) {
                syncThread = HandlerExecutor("JSync thread")
            }
            // Delay is what remains of the 50-second window. For example, a sync 30000 ms ago
            // gives 20000 ms, clamped at 0. Each call here posts its own delayed start.
            syncThread!!.handler.postDelayed(
                {
                    startSync()
                },
                max(
                    50000L - (System.currentTimeMillis() - lastSyncTime),
                    0L
                )
            )
        }
    }

    companion object {

        @JvmField
        var instance: JCacheSyncManager? = null

        @JvmStatic
        fun summarizeResponse(response: Response<String>): String {
            val summaryBuilder = StringBuilder()
            summaryBuilder.append("response_code = ${response.code()}")
            val message = response.message()
            if (!message.isNullOrEmpty()) {
                try {
                    summaryBuilder.append(", response_message = $message")
                } catch (e: Exception) {
                    Jumbo.logException(e)
                }
            }
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    summaryBuilder.append(", response_error_body = ${errorBody.string()}")
                } catch (e: Exception) {
                    Jumbo.logException(e)
                } catch (e: OutOfMemoryError) {
                    Jumbo.logException(e)
                }
            }
            if (response.body() != null) {
                try {
                    val responseBody: String? = response.body()
                    summaryBuilder.append(", response_body = $responseBody")
                } catch (e: Exception) {
                    Jumbo.logException(e)
                }
            }
            // A 120-character summary keeps only its first 98 characters.
            return if (summaryBuilder.length > 98) {
                summaryBuilder.substring(0, 98)
            } else {
                summaryBuilder.toString()
            }
        }

        // Builds the quoted, comma separated id list for the delete clause
        private fun makeSelectionString(entries: List<CacheEntry<*>?>): String {
            if (entries.isEmpty()) {
                return ""
            }
            val selectionBuilder = StringBuilder()
            // Each non-null entry except the last is quoted and followed by a comma. The last is
            // added without a comma, so keys 4, 7, 9 give '4','7','9'.
            for (i in 0 until entries.size - 1) {
                val entry = entries[i]
                if (entry != null) {
                    selectionBuilder.append("'" + entry.key + "'")
                    selectionBuilder.append(",")
                }
            }
            return selectionBuilder.append("'" + entries[entries.size - 1]!!.key + "'").toString()
        }
    }

}
