package com.application.zomato.app

import com.application.zomato.data.LeaderboardWrapper
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.db.ResponseCacheDbHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.model.UserTag
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.Executors
import com.library.zomato.ordering.api.RequestWrapper as OrderingRequestWrapper

/**
 * The app's fetch-and-cache helper for the older JSON endpoints. A response is parsed by its type
 * key and can be kept, serialized, in the response cache for a number of seconds; the url (or any
 * other key) names the cache row.
 */
object RequestWrapper {

    private val cacheHelper: ResponseCacheHelper by lazy { ResponseCacheHelper(ZomatoApp.instance) }

    private val executor = Executors.newCachedThreadPool()

    /**
     * The cache the ordering library keeps its user rows in.
     */
    val responseCache: ResponseCacheDbHelper?
        get() = OrderingRequestWrapper.cacheDatabase

    /**
     * Closing it stops the pool that runs the background requests.
     */
    val client: Closeable = Closeable { executor.shutdownNow() }

    @JvmStatic
    fun fetchStream(url: String?): InputStream? = OrderingRequestWrapper.fetchResponse(url)

    /**
     * Parses a response of the given type; null when the stream is null or cannot be parsed.
     */
    @JvmStatic
    fun parseStream(stream: InputStream?, type: String): Any? {
        if (stream == null) {
            return null
        }
        return try {
            when (type) {
                "multiple photo details", "multiple photo details for sub expert" ->
                    GsonParser.parsePhotoDetails(stream, type)
                "RECENTLY_VIEWED_RESTAURANTS" ->
                    CommonsKitHelper.getGson().fromJson(InputStreamReader(stream), GsonParser.RestaurantsContainer::class.java)
                        ?.getRestaurants()
                "UserData" ->
                    CommonsKitHelper.getGson().fromJson(InputStreamReader(stream), User.Container::class.java)?.user
                "leaderboard_wrapper" ->
                    CommonsKitHelper.getGson().fromJson(InputStreamReader(stream), LeaderboardWrapper::class.java)
                "TAG_USERS" ->
                    CommonsKitHelper.getGson().fromJson<ArrayList<UserTag>>(
                        InputStreamReader(stream), object : TypeToken<ArrayList<UserTag>>() {}.type
                    )
                else -> OrderingRequestWrapper.parseResponse(stream, type)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }
    }

    @JvmStatic
    fun fetch(url: String?, type: String): Any? = parseStream(fetchStream(url), type)

    @JvmStatic
    fun fetchResponse(url: String?, type: String): Any? = fetch(url, type)

    @JvmStatic
    fun fetchObject(url: String?, type: String): Any? = fetch(url, type)

    /**
     * Reads back an object written by serialize; the type key is not needed to read it.
     */
    @JvmStatic
    fun deserialize(type: String?, bytes: ByteArray?): Any? {
        if (bytes == null) {
            return null
        }
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
    }

    @JvmStatic
    fun getFeed(type: String?, bytes: ByteArray?): Any? = deserialize(type, bytes)

    @JvmStatic
    fun serialize(data: Any?): ByteArray {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(data) }
        return bytes.toByteArray()
    }

    /**
     * The cached object under key, or null when there is none or it is older than its lifetime.
     */
    @JvmStatic
    fun getFromCache(key: String, type: String): Any? {
        val row = cacheHelper.getCachedResponse(key) ?: return null
        if (row.timeLive >= 0 && System.currentTimeMillis() >= row.timestamp + row.timeLive * 1000L) {
            cacheHelper.deleteResponse(key)
            return null
        }
        return try {
            deserialize(type, row.`object`)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            cacheHelper.deleteResponse(key)
            null
        }
    }

    @JvmStatic
    fun getCachedResponse(key: String, type: String): Any? = getFromCache(key, type)

    @JvmStatic
    fun getObject(key: String, type: String): Any? = getFromCache(key, type)

    /**
     * Keeps data under key for lifetimeSeconds, replacing any row the key had.
     */
    @JvmStatic
    fun saveToCache(key: String, data: Any?, lifetimeSeconds: Int, type: String) {
        if (data == null) {
            return
        }
        try {
            cacheHelper.deleteResponse(key)
            cacheHelper.saveResponse(
                SexyResponseQuery(key, type, lifetimeSeconds.toLong(), System.currentTimeMillis(), -1L, serialize(data))
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    @JvmStatic
    fun cacheResponse(key: String, data: Any?, lifetimeSeconds: Int, type: String) =
        saveToCache(key, data, lifetimeSeconds, type)

    @JvmStatic
    fun putObject(key: String, data: Any?, lifetimeSeconds: Int, type: String) =
        saveToCache(key, data, lifetimeSeconds, type)

    /**
     * Fetches url in the background and caches the parsed response; when the fetch gives nothing
     * the fallback is cached instead.
     */
    @JvmStatic
    fun request(url: String, fallback: Any?, lifetimeSeconds: Int, type: String) {
        executor.execute {
            saveToCache(url, fetch(url, type) ?: fallback, lifetimeSeconds, type)
        }
    }

    /**
     * Drops the background requests not yet started.
     */
    @JvmStatic
    fun cancelAll() {
        (executor as? java.util.concurrent.ThreadPoolExecutor)?.queue?.clear()
    }

    /**
     * Empties the response cache, as on logout.
     */
    @JvmStatic
    fun clear() {
        try {
            cacheHelper.writableDatabase.delete("RESPONSECACHE", null, null)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }
}
