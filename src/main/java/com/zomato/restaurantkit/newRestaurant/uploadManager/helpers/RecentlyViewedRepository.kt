package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.UploadApiService
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

/**
 * Stores the recently viewed restaurant list as a Java-serialized blob in the response cache and
 * reads it back.
 */
class RecentlyViewedRepository(
    @JvmField val apiService: UploadApiService,
    @JvmField val cacheHelper: ResponseCacheHelper,
) {

    fun getCachedList(
        responseCacheQuery: String?,
        recentlyViewedKey: String,
    ): ArrayList<Restaurant>? {
        val response = cacheHelper.getCachedResponse(responseCacheQuery) ?: return null

        val objectsStream = response.`object`
        var restaurantList: ArrayList<Restaurant>? = null

        try {
            restaurantList = deserializeList(recentlyViewedKey, objectsStream)
            // A timeLive of -1 means no expiry, and city detail entries are never expired here.
            if (response.timeLive.toInt() != -1
                && response.type != "CITYDETAIL"
                && recentlyViewedKey != "CITYDETAIL"
            ) {
                // Timestamps are compared in seconds, so the current time is divided from
                // milliseconds.
                val timeNow = System.currentTimeMillis() / 1000
                // An expired entry is still returned this time and is only deleted for later
                // reads.
                if (timeNow >= response.timestamp + response.timeLive) {
                    cacheHelper.deleteResponse(responseCacheQuery)
                }
            }
        } catch (e: IOException) {
            ExceptionLogger.logException(e)
        } catch (e: ClassNotFoundException) {
            ExceptionLogger.logException(e)
        }

        return restaurantList
    }

    fun cacheList(responseCacheQuery: String?, restaurantList: ArrayList<Restaurant>?) {
        val existingResponse = cacheHelper.getCachedResponse(responseCacheQuery)
        val objectsStream: ByteArray
        try {
            objectsStream = NetworkUtils.serializeObject(restaurantList)
            // This timestamp is in milliseconds, while the expiry check above works in seconds.
            val timestamp = System.currentTimeMillis()
            val requestCacheQuery = SexyResponseQuery(
                responseCacheQuery, "RECENTLY_VIEWED_RESTAURANTS",
                604800, timestamp, -1, objectsStream
            )
            // An existing row is updated, so repeated saves for one query keep a single cache
            // entry.
            if (existingResponse != null) {
                cacheHelper.updateResponse(requestCacheQuery)
            } else {
                cacheHelper.saveResponse(requestCacheQuery)
            }

        } catch (e: java.lang.OutOfMemoryError) {
            ExceptionLogger.logException(e)
        } catch (e: Exception) {
        }
    }

    companion object {
        @Throws(IOException::class, ClassNotFoundException::class)
        private fun deserializeList(
            recentlyViewedKey: String?, objectsStream: ByteArray
        ): ArrayList<Restaurant>? {
            try {
                val ois = ObjectInputStream(ByteArrayInputStream(objectsStream))

                var restaurantList: ArrayList<Restaurant>? = null
                // This compares against the literal text "null", not a null reference.
                if (recentlyViewedKey != "null") {
                    if (recentlyViewedKey == "RECENTLY_VIEWED_RESTAURANTS") {
                        // Only the recently viewed key is read back; any other key closes the
                        // stream and yields null.
                        restaurantList = ois.readObject() as ArrayList<Restaurant>
                        ois.close()
                    } else {
                        ois.close()
                    }
                }
                return restaurantList
            } catch (e: OutOfMemoryError) {
                ExceptionLogger.logException(e)
                return null
            }
        }
    }
}
