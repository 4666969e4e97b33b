/*
 * Stores a serialized list of restaurants in a response cache under a query key and reads it back,
 * deleting entries that have outlived their time to live. It also builds request bodies for adding
 * or updating an address through the API service. getCachedList reads through cacheHelper and
 * decodes with deserializeList. cacheList encodes with NetworkUtils, then updates or saves
 * depending on whether an entry already exists. The two address calls share gatewayAddressBody and
 * differ only in the address id and the endpoint they call.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.UploadApiService
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import retrofit2.Call

class RecentlyViewedRepository(
    @JvmField val apiService: UploadApiService,
    @JvmField val cacheHelper: ResponseCacheHelper,
) {

    /**
     * Returns null when nothing is cached, when the key is anything other than
     * "RECENTLY_VIEWED_RESTAURANTS", or when decoding fails. An expired entry is still returned on
     * this call and is deleted only afterwards.
     */
    fun getCachedList(
        responseCacheQuery: String?,
        recentlyViewedKey: String,
    ): ArrayList<Restaurant>? {
        val response = cacheHelper.getCachedResponse(responseCacheQuery) ?: return null

        val objectsStream = response.`object`
        var restaurantList: ArrayList<Restaurant>? = null

        try {
            restaurantList = deserializeList(recentlyViewedKey, objectsStream)
            // A timeLive of -1, or "CITYDETAIL" as either the stored type or the key, skips the
            // expiry check, so such entries are never deleted here.
            if (response.timeLive.toInt() != -1
                && response.type != "CITYDETAIL"
                && recentlyViewedKey != "CITYDETAIL"
            ) {
                val timeNow = System.currentTimeMillis() / 1000
                // The current time is in seconds. With a timestamp of 1000 and a timeLive of 600,
                // the entry is deleted once the time reaches 1600.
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

    /**
     * Wraps the list under the type "RECENTLY_VIEWED_RESTAURANTS", the same key string that
     * deserializeList reads lists back for.
     */
    fun cacheList(responseCacheQuery: String?, restaurantList: ArrayList<Restaurant>?) {
        val existingResponse = cacheHelper.getCachedResponse(responseCacheQuery)
        val objectsStream: ByteArray
        try {
            objectsStream = NetworkUtils.serializeObject(restaurantList)
            val timestamp = System.currentTimeMillis()
            val requestCacheQuery = SexyResponseQuery(
                responseCacheQuery, "RECENTLY_VIEWED_RESTAURANTS",
                604800, timestamp, -1, objectsStream
            )
            // Checking for an existing entry first keeps one entry per query: it is updated in
            // place rather than saved a second time.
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

    /**
     * Adds an address through the gateway (UploadManager.saveAddress with a zero address id).
     * Worked out: only the location fields go (the caller's comment); nulls are left out. Guess: the
     * body keys, snake_case of the parameter names.
     */
    fun addAddressThroughGateway(
        latitude: Double?, longitude: Double?, poiMetadata: String, googleLocationId: String, accuracy: Float?,
        deviceLatLongUsed: Boolean, addressInputSource: String, locationFlow: String, initialMapPinLatitude: Double,
        initialMapPinLongitude: Double, lineOfBusiness: String, ofseData: String, locationContextCheckpoint: String
    ): Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> = apiService.addAddressThroughGateway(
        gatewayAddressBody(
            null, latitude, longitude, poiMetadata, googleLocationId, accuracy, deviceLatLongUsed, addressInputSource,
            locationFlow, initialMapPinLatitude, initialMapPinLongitude, lineOfBusiness, ofseData, locationContextCheckpoint
        ),
        NetworkUtils.getLocaleParams()
    )

    /** Updates address [addressId] through the gateway; the same body as the add, plus "address_id". */
    fun updateAddressThroughGateway(
        addressId: Int, latitude: Double?, longitude: Double?, poiMetadata: String, googleLocationId: String, accuracy: Float?,
        deviceLatLongUsed: Boolean, addressInputSource: String, locationFlow: String, initialMapPinLatitude: Double,
        initialMapPinLongitude: Double, lineOfBusiness: String, ofseData: String, locationContextCheckpoint: String
    ): Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> = apiService.updateAddressThroughGateway(
        gatewayAddressBody(
            addressId, latitude, longitude, poiMetadata, googleLocationId, accuracy, deviceLatLongUsed, addressInputSource,
            locationFlow, initialMapPinLatitude, initialMapPinLongitude, lineOfBusiness, ofseData, locationContextCheckpoint
        ),
        NetworkUtils.getLocaleParams()
    )

    /**
     * Nullable values (addressId, latitude, longitude, accuracy) are left out of the map when
     * null, and every other field is always sent. The add call passes a null addressId, so only
     * the update body carries "address_id".
     */
    private fun gatewayAddressBody(
        addressId: Int?, latitude: Double?, longitude: Double?, poiMetadata: String, googleLocationId: String, accuracy: Float?,
        deviceLatLongUsed: Boolean, addressInputSource: String, locationFlow: String, initialMapPinLatitude: Double,
        initialMapPinLongitude: Double, lineOfBusiness: String, ofseData: String, locationContextCheckpoint: String
    ): HashMap<String, Any> {
        val body = HashMap<String, Any>()
        addressId?.let { body["address_id"] = it }
        latitude?.let { body["latitude"] = it }
        longitude?.let { body["longitude"] = it }
        body["poi_metadata"] = poiMetadata
        body["google_location_id"] = googleLocationId
        accuracy?.let { body["accuracy"] = it }
        body["device_lat_long_used"] = deviceLatLongUsed
        body["address_input_source"] = addressInputSource
        body["location_flow"] = locationFlow
        body["initial_map_pin_latitude"] = initialMapPinLatitude
        body["initial_map_pin_longitude"] = initialMapPinLongitude
        body["line_of_business"] = lineOfBusiness
        body["ofse_data"] = ofseData
        body["location_context_checkpoint"] = locationContextCheckpoint
        return body
    }

    companion object {
        /**
         * The literal string "null" returns null without reading the stream. Any key other than
         * "RECENTLY_VIEWED_RESTAURANTS" closes the stream and also returns null.
         */
        @Throws(IOException::class, ClassNotFoundException::class)
        private fun deserializeList(
            recentlyViewedKey: String?, objectsStream: ByteArray
        ): ArrayList<Restaurant>? {
            try {
                val ois = ObjectInputStream(ByteArrayInputStream(objectsStream))

                var restaurantList: ArrayList<Restaurant>? = null
                if (recentlyViewedKey != "null") {
                    if (recentlyViewedKey == "RECENTLY_VIEWED_RESTAURANTS") {
                        // The cast is unchecked. IOException and ClassNotFoundException from
                        // readObject pass up to getCachedList, where they are logged.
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
