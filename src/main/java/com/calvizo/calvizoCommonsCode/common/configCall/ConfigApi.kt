/*
 * Retrofit GET endpoints for the app config: a primary config (headers, app version, location
 * flags) and secondary data keyed by a last-visit timestamp. The paths are relative to the
 * client's base URL.
 */
package com.calvizo.calvizoCommonsCode.common.configCall

import com.calvizo.calvizoCommonsCode.common.models.PrimaryConfigData
import com.calvizo.calvizoCommonsCode.common.models.SecondaryConfigData
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface ConfigApi {
    @GET("v2/services/consumerappupdate/")
    suspend fun fetchConsumerAppConfig(
        @HeaderMap headerMap: Map<String, String>?,
        @Query("consumer_app_android_version") versionCode: String?,
        @Query("fetch_nearest_addresses") fetchNearestAddresses: Boolean,
        @Query("prev_lat") lastKnownLat : String?,
        @Query("prev_lon") lastKnownLng : String?
    ): PrimaryConfigData

    @GET("v2/services/secondary-data/")
    suspend fun fetchSecondaryData(
        @Query("offers_last_visit_ts") timeStamp: String?
    ): SecondaryConfigData
}
