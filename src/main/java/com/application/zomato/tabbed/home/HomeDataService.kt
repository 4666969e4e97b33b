/*
 * Declares the network calls behind the home screen. The suspend functions return a nullable
 * Retrofit Response for config and home data, while the other calls report through the callback
 * they are given.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.goldfaq.InstructionCallback
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabTagData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import okhttp3.MultipartBody
import retrofit2.Response

interface HomeDataService {

    suspend fun fetchConfig(
        path: String,
        body: String?
    ): Response<TabTagData?>?

    fun postMultipart(
        multipartBody: MultipartBody,
        callback: InstructionCallback
    )

    /**
     * Callers must handle both a null Response and a Response whose body is null.
     */
    suspend fun fetchHomeData(
        locationDetails: String?,
        maxRetries: Int,
        consecutiveFailures: Int?,
        noSearch: String?
    ): Response<HomeData?>?

    fun requestHomeByCoordinates(
        latitude: Double,
        longitude: Double,
        latLng: ZLatLng,
        isRefresh: Boolean,
        entityId: Int?,
        entityType: String?,
        altitude: Double?,
        accuracy: Float?,
        callback: HomeResponseCallback,
        source: String,
        timestamp: Long?,
        snappedLatLng: ZLatLng?,
        params: HashMap<String, String>?
    )

    /**
     * A shorter form that takes a whole ZomatoLocation; refresh defaults to false, and snapped
     * coordinates and extra params default to null.
     */
    fun requestHomeByLocation(
        location: ZomatoLocation,
        callback: HomeResponseCallback,
        source: String,
        isRefresh: Boolean = false,
        snappedLatLng: ZLatLng? = null,
        params: HashMap<String, String>? = null
    )
}
