/*
 * Reads and writes UploadEntity rows through the UploadDao of the database held in `database`,
 * running each query on Dispatchers.IO. getAll and add block the caller with runBlocking until the
 * result arrives, while update and delete are fire-and-forget in GlobalScope. When `database` is
 * null the DAO calls are skipped, so getAll returns null and add returns -1.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

public object UploadDBWrapper {

    /**
     * Must be assigned before use, since nothing here opens the database.
     */
    public var database: UploadDB? = null

    public fun saveUploadObject(uploadObjectWrapper: UploadObjectWrapper): Unit {
        // Targets the row created for this upload (its uploadId) with resID 0. createEntity fills
        // the user from the "uid" preference, with 0 as the default.
        val entity = createEntity(uploadObjectWrapper.uploadId, 0)

        val newsFeed = NewsFeed()
        newsFeed.score = -1
        // Seconds since the epoch: 1_234_567 ms becomes 1_234.
        newsFeed.timestamp = (System.currentTimeMillis() / 1000)
        newsFeed.bundleWrapper = uploadObjectWrapper
        newsFeed.groupId = uploadObjectWrapper.uploadId.toString()
        // A serialization failure is logged and an empty byte array is stored instead, so the save
        // still goes ahead.
        entity.bundle = (try {
            NetworkUtils.serializeObject(newsFeed)
        } catch (e: IOException) {
            ExceptionLogger.logException(e)
            ByteArray(0)
        })
        update(entity)
    }

    public fun getAll(userId: Int): List<UploadEntity>? {
        return runBlocking { withContext(Dispatchers.IO) { database?.getUploadDao()?.getEntitiesForUser(userId) } }
    }

    public fun update(query: UploadEntity) {
        // Returns before the write happens, so a getAll right afterwards may not see the change
        // yet.
        GlobalScope.launch(Dispatchers.IO) { database?.getUploadDao()?.update(query) }
    }

    public fun add(query: UploadEntity): Long? {
        return runBlocking { withContext(Dispatchers.IO) { database?.getUploadDao()?.insert(query) ?: -1L } }
    }

    @JvmStatic
    public fun delete(id: Int, resID: Int) {
        val query = createEntity(id, resID)
        GlobalScope.launch(Dispatchers.IO) { database?.getUploadDao()?.delete(query) }
    }

    public fun createEntity(id: Int, resID: Int): UploadEntity {
        // The timestamp is in seconds, and the bundle starts as two zero bytes until a caller such
        // as saveUploadObject replaces it.
        return UploadEntity(
                id, BasePreferencesManager.getInt("uid", 0),
                System.currentTimeMillis() / 1000, resID,
        ByteArray(2))
    }
}
