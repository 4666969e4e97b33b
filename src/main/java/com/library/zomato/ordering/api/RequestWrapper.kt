/*
 * Fetches responses over HTTP, turns them into model objects by request type, and keeps serialized
 * user data in a SQLite response cache. fetchResponse returns the body stream of a 200 reply, and
 * parseResponse maps that stream to a Serializable chosen by a request type string. serialize and
 * deserialize convert objects to and from the blobs stored in the RESPONSECACHE table.
 * cacheUserData chains these steps for one URL, while purgeExpiredCache and clear remove rows.
 * cacheDatabase must be set before the cache methods run, since most of them dereference it with
 * !!.
 */
package com.library.zomato.ordering.api

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.AppConfig
import com.library.zomato.ordering.data.OrderPrerequisites
import com.library.zomato.ordering.data.ReferralPromoAppliedResponse
import com.library.zomato.ordering.data.TabPollingResponse
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZNotificationCollection
import com.library.zomato.ordering.data.ZTabsCollection
import com.library.zomato.ordering.db.ResponseCacheDbHelper
import com.library.zomato.ordering.order.referral.ReferralResponse
import com.zomato.commons.common.CommonServices
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Request

object RequestWrapper {

    /**
     * Shared helper for the RESPONSECACHE table. purgeExpiredCache closes it after each run, while
     * cacheUserData and clear use it as they find it.
     */
    var cacheDatabase: ResponseCacheDbHelper? = null

    // Deserialize method
    fun deserialize(data: ByteArray?): Any? {
        // Reads exactly one object and casts it to User, so a blob of another type throws
        // ClassCastException. A null array makes the stream constructor throw, and a corrupt or
        // empty blob fails with an IOException, which cacheUserData answers by refetching.
        val objectInputStream = ObjectInputStream(ByteArrayInputStream(data))
        val userData = objectInputStream.readObject() as User?
        objectInputStream.close()
        return userData
    }

    // Serialize method
    fun serialize(userData: Serializable?): ByteArray {
        // Uses standard Java serialization; a null argument still yields a valid stream that
        // deserialize reads back as null.
        val byteArrayOutputStream = ByteArrayOutputStream()
        val out = ObjectOutputStream(byteArrayOutputStream)
        out.writeObject(userData)
        out.close()
        return byteArrayOutputStream.toByteArray()
    }

    fun purgeExpiredCache() {
        var c: Cursor? = null
        var mDatabase: SQLiteDatabase? = null
        try {
            mDatabase = cacheDatabase!!.getReadableDatabase()
            // Reads every row with all six columns, and the loop below reads them back by index in
            // this order.
            c = mDatabase.query(
                "RESPONSECACHE",
                arrayOf<String>(
                    "Url",
                    "Type", "TimeLive", "Timestamp",
                    "ZomatoID", "Object"
                ),
                null, null, null, null, null, null
            )

            if (c != null) {
                c.moveToFirst()
                // All rows are copied into memory before any deletion, so the cursor is no longer
                // walked while rows are removed.
                val responses =
                    arrayOfNulls<SexyResponseQuery>(c.getCount())

                for (i in 0 until c.getCount()) {
                    responses[i] = SexyResponseQuery(
                        c.getString(0), c.getString(1), c.getLong(2),
                        c.getLong(3), c.getLong(4),
                        c.getBlob(5)
                    )
                    c.moveToNext()
                }

                for (i in responses.indices) {

                    // timestamp is in milliseconds and timeLive in seconds. Example: a row stored
                    // at 1,000,000 with timeLive 300 expires at 1,300,000. Rows saved with
                    // timeLive -1 expire at timestamp minus 1,000, so any purge after storing
                    // removes them.
                    if (System.currentTimeMillis() >= (responses[i]!!.timestamp + responses[i]!!.timeLive * 1000.toLong())
                    ) {
                        cacheDatabase!!.deleteResponse(responses[i]!!.url)
                    }
                }
            }
            // On success the cursor, the database and the helper are all closed.
            c!!.close()
            mDatabase.close()
            cacheDatabase!!.close()
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            // Tries the same closes again on the error path. If the cursor was never created, c!!
            // throws, and the inner block then closes the database and the helper on their own.
            try {
                c!!.close()
                mDatabase!!.close()
                cacheDatabase!!.close()
            } catch (e: Exception) {

                ExceptionLogger.logException(e)

                try {
                    mDatabase!!.close()
                } catch (e1: Exception) {
                    ExceptionLogger.logException(e1)
                } finally {
                    cacheDatabase!!.close()
                }
            }
        }
    }

    @JvmStatic
    fun fetchResponse(upURL: String?): InputStream? {
        CommonServices.getInstance().onBeforeRequest()
        try {

            val builder = Request.Builder()
            builder.url(upURL!!)
            NetworkHelper.addHeaders(builder, "Zomato")

            val beforeTime = System.currentTimeMillis()
            val request = builder.build()
            val response = NetworkClientManager.executeRequest(request, "Zomato")
            val afterTime = System.currentTimeMillis()

            var inputStream: InputStream? = null

            // A null response, any status other than 200, and any exception below all yield null,
            // so callers cannot tell these cases apart.
            if (response != null && response.code == 200) {
                inputStream = NetworkUtils.getInputStream(response)
            } else {
                return null
            }

            return inputStream

        } catch (e: Exception) {
            e.toString()
            ExceptionLogger.logException(e)
        }
        return null
    }

    @JvmStatic
    fun parseResponse(inputStream: InputStream?, requestType: String): Serializable? {

        // Request types match case-insensitively. CACHE_REQUEST returns null without reading or
        // closing the stream.
        if (requestType.equals("CACHE_REQUEST", ignoreCase = true)) {
            return null
        }

        // Most branches leave the stream open for the caller to close; only ORDERING_NOTIFICATIONS
        // and unknown types close it here. A null stream makes InputStreamReader throw, which is
        // logged, and this branch then returns null.
        if (requestType.equals("UserData", ignoreCase = true)) {
            var `object`: Serializable? = null
            try {
                `object` = CommonsKitHelper.getGson().fromJson(
                        InputStreamReader(inputStream),
                        User.Container::class.java
                    ).userInfo

            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }

            return `object`

        } else if (requestType.equals("SEARCH_LOCATION_SUGGESTIONS", ignoreCase = true)) {
            var `object`: Serializable? = null

            try {
                `object` = OrderGsonParser.parseLocationSuggestions(inputStream!!)
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }

            return `object`

        } else if (requestType.equals("DELIVERY_INFO", ignoreCase = true)) {
            // Starts as an empty ZMenuInfo, which is returned if parsing or processMenuInfo
            // throws; the parsed value replaces it only after processing succeeds.
            var userData: ZMenuInfo? = ZMenuInfo()
            try {
                val menuInfo = CommonsKitHelper.getGson().fromJson(
                        InputStreamReader(inputStream),
                        ZMenuInfo::class.java
                    )

                OrderGsonParser.processMenuInfo(menuInfo)
                userData = menuInfo

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return userData

        } else if (requestType.equals("referral_apply_promo", ignoreCase = true)) {

            // If parsing throws, the empty default is returned, not null.
            var referralPromoAppliedResponse = ReferralPromoAppliedResponse()

            try {
                val response = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    ReferralPromoAppliedResponse.Container::class.java
                )
                referralPromoAppliedResponse = response.referralPromoAppliedResponse
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            return referralPromoAppliedResponse

        } else if (requestType.equals(
                "ACTIVE_TABS_COLLECTION",
                ignoreCase = true
            )
        ) {
            var tabsCollection: ZTabsCollection? = ZTabsCollection()

            try {
                val tabsCollectionResponse = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    ZTabsCollection.Response::class.java
                )

                // A response with no tabsCollection makes this branch return null, because the
                // default is overwritten. The empty default survives only if fromJson or a process
                // step throws.
                val parsedCollection = tabsCollectionResponse.tabsCollection
                if (parsedCollection != null) {
                    if (parsedCollection.orderingTabContainers != null) {
                        OrderGsonParser.processOrderingTabs(parsedCollection)
                    }

                    if (parsedCollection.unratedTabContainers != null) {
                        OrderGsonParser.processUnratedTabs(parsedCollection)
                    }
                }
                tabsCollection = parsedCollection
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return tabsCollection

        } else if (requestType.equals("TABS_COLLECTION_ORDERING", ignoreCase = true)) {

            var tabsCollection: ZTabsCollection? = ZTabsCollection()

            try {
                val tabsCollectionResponse = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    ZTabsCollection.Response::class.java
                )
                val parsedCollection = tabsCollectionResponse.tabsCollection
                if (parsedCollection != null) {
                    if (parsedCollection.orderingTabContainers != null) {
                        OrderGsonParser.processOrderingTabs(parsedCollection)
                    }

                    if (parsedCollection.unratedTabContainers != null) {
                        OrderGsonParser.processUnratedTabs(parsedCollection)
                    }
                }
                tabsCollection = parsedCollection

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return tabsCollection

        } else if (requestType.equals("ORDER_PREREQUISITES", ignoreCase = true)) {

            // A parse failure returns an empty OrderPrerequisites rather than null.
            var orderPrerequisites = OrderPrerequisites()

            try {
                orderPrerequisites = OrderGsonParser.parseOrderPrerequisites(inputStream!!)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return orderPrerequisites

        } else if (requestType.equals("ordering_tab_status", ignoreCase = true)) {

            // Unlike the branches that start from an empty default, this branch and the app_config
            // and REFERRAL branches return null when parsing fails.
            var pollingResponse: TabPollingResponse? = null

            try {
                val response = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    TabPollingResponse.Container::class.java
                )

                pollingResponse = response.pollingResponse
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return pollingResponse

        } else if (requestType.equals("app_config", ignoreCase = true)) {
            var appConfig: AppConfig? = null

            try {
                val response = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    AppConfig.OuterContainer::class.java
                )

                appConfig = response.appConfigObject

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return appConfig

        } else if (requestType.equals("check_call_verification", ignoreCase = true)) {
            // The result is a boxed Boolean, false when parsing fails.
            var ccresponse = false

            try {
                ccresponse = OrderGsonParser.parseCallVerification(inputStream!!)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return ccresponse
        } else if (requestType.equals("REFERRAL", ignoreCase = true)) {
            var referralInfo: Serializable? = null

            try {
                val response = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    ReferralResponse::class.java
                )

                referralInfo = response.referral

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return referralInfo
        } else if (requestType.equals("ORDERING_NOTIFICATIONS", ignoreCase = true)) {
            var userData: ZNotificationCollection? = ZNotificationCollection()
            try {

                userData = CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(inputStream),
                    ZNotificationCollection::class.java
                )

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            try {
                // The stream is closed here after parsing, and a failure to close is only printed.
                inputStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return userData
        } else {
            try {
                // Unknown request types read nothing; the stream is closed and null is returned. A
                // null stream makes !! throw, and the catch logs it.
                inputStream!!.close()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return null
        }
    }

    @JvmStatic
    fun cacheUserData(upURL: String) {

        // A failed fetch gives a null stream; the UserData branch then logs an error and returns
        // null, which leads to the fallback branch below.
        val inputStream = RequestWrapper.fetchResponse(upURL)

        val userData = parseResponse(inputStream, "UserData")
        try {
            inputStream?.close()
        } catch (e: IOException) {
            ExceptionLogger.logException(e)
        }

        if (userData != null) {

            // An existing row is updated in place, and otherwise a new row is added. Both paths
            // store timeLive -1 and ZomatoID -1.
            val cacheToBeUpdated = cacheDatabase!!.getResponse(upURL)

            if (cacheToBeUpdated != null) {
                try {

                    val data = RequestWrapper.serialize(userData)
                    val timeStamp = System.currentTimeMillis()
                    val responseQuery = SexyResponseQuery(
                        upURL, "UserData",
                        (-1).toLong(), timeStamp, (-1).toLong(), data
                    )
                    cacheDatabase!!.updateResponse(responseQuery)

                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
                    ExceptionLogger.logException(e)
                }
            } else {
                try {

                    val data = RequestWrapper.serialize(userData)
                    val timeStamp = System.currentTimeMillis()
                    val responseQuery = SexyResponseQuery(
                        upURL, "UserData",
                        (-1).toLong(), timeStamp, (-1).toLong(), data
                    )
                    cacheDatabase!!.addResponse(responseQuery)

                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                } catch (e: OutOfMemoryError) {
                    ExceptionLogger.logException(e)
                }
            }
        } else {
            // The fresh fetch gave nothing, so fall back to the cached row, and fetch once more if
            // there is none.
            val cacheResponse = cacheDatabase!!.getResponse(upURL)
            try {

                if (cacheResponse == null) {

                    // A second network attempt; if it also returns no stream, nothing is stored.
                    val newInputStream = RequestWrapper.fetchResponse(upURL)
                    if (newInputStream != null) {

                        val timeStamp = System.currentTimeMillis()

                        val newUserData = parseResponse(newInputStream, "UserData")
                        newInputStream.close()

                        try {
                            val data = RequestWrapper.serialize(newUserData)
                            val sqResponse = SexyResponseQuery(
                                upURL, "UserData",
                                (-1).toLong(),
                                timeStamp, (-1).toLong(), data
                            )
                            // The row is added even when newUserData is null and then removed at
                            // once, so a null result leaves no row behind.
                            cacheDatabase!!.addResponse(sqResponse)

                            if (newUserData == null) {
                                cacheDatabase!!.deleteResponse(upURL)
                            }

                        } catch (e: IOException) {
                            ExceptionLogger.logException(e)
                        } catch (e: OutOfMemoryError) {
                            ExceptionLogger.logException(e)
                        }

                    }
                } else {

                    var cloneableObject: Any? = null
                    var cloneData: ByteArray? = null

                    cloneData = cacheResponse.`object`

                    try {
                        // An IOException, such as a corrupt or truncated blob, triggers a refetch
                        // whose result is added as a new row. Class-not-found and other failures
                        // just return.
                        cloneableObject = RequestWrapper.deserialize(cloneData)

                    } catch (e: IOException) {
                        ExceptionLogger.logException(e)

                        val newInputStream = RequestWrapper.fetchResponse(upURL)
                        val timeStamp = System.currentTimeMillis()
                        val newUserData = parseResponse(newInputStream, "UserData")
                        newInputStream?.close()

                        try {

                            val data = RequestWrapper.serialize(newUserData)
                            val sqResponse = SexyResponseQuery(
                                upURL,
                                "UserData", (-1).toLong(),
                                timeStamp, (-1).toLong(), data
                            )
                            // The result is added rather than updated, even though a row for upURL
                            // already exists.
                            cacheDatabase!!.addResponse(sqResponse)

                        } catch (ee: IOException) {
                            ExceptionLogger.logException(ee)
                        } catch (ee: OutOfMemoryError) {
                            ExceptionLogger.logException(ee)
                        }

                        return

                    } catch (e: ClassNotFoundException) {
                        ExceptionLogger.logException(e)

                        return

                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)

                        return
                    }

                    // Drop a still-valid cache entry whose data deserialized to null
                    if (cacheResponse.timeLive != (-1).toLong()
                        && System.currentTimeMillis() < (cacheResponse.timestamp + cacheResponse.timeLive * 1000)
                    ) {
                        // Rows written by this method carry timeLive -1, so this check applies
                        // only to rows stored with a real lifetime. Example: timestamp 5,000 with
                        // timeLive 10 keeps the row valid until 15,000.
                        if (cloneableObject == null) {
                            cacheDatabase!!.deleteResponse(upURL)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Drops every cached response, e.g. when the user logs out.
     */
    fun clear() {
        // A null whereClause deletes every row, and nothing happens when cacheDatabase is null.
        cacheDatabase?.writableDatabase?.delete("RESPONSECACHE", null, null)
    }
}
