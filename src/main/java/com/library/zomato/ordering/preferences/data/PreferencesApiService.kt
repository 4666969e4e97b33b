/*
 * Retrofit contract for fetching preference options and saving chosen preferences. Both calls take
 * an absolute address through @Url, so callers pass FETCH_PREFERENCES_ENDPOINT or another full
 * URL.
 */
package com.library.zomato.ordering.preferences.data

import com.library.zomato.commonskit.CommonsKitConfig
import com.zomato.android.locationkit.utils.LocationUtils
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PreferencesApiService {

    companion object {
        private const val FETCH_PREFERENCES = "gw/user/preference/v2/options"
        /**
         * Evaluated once, when the companion is initialised, so the endpoint below keeps that base
         * from then on.
         */
        private val BASE_URL = CommonsKitConfig.getBaseUrl()
        val FETCH_PREFERENCES_ENDPOINT= BASE_URL + FETCH_PREFERENCES

        const val SAVE_BODY_KEY = "preferences"
    }

    /**
     * Default city and version map are computed on each call; callers must execute or enqueue the
     * returned Call.
     */
    @GET
    fun getPreferencesApiResponse(
      @Url
      url : String,
      @Query("city_id")
      cityId : String = LocationUtils.cityId.toString(),
      @QueryMap
      queryParameters : MutableMap<String,String> = NetworkUtils.getVersionMap()
    ): Call<UserPreferenceOptionsData.Container>


    /**
     * Suspends until the server replies; the body map's key is SAVE_BODY_KEY.
     */
    @POST
    suspend fun savePreferences(
      @Url
      url : String,
      @Body
      mapBody: HashMap<String, Any>
    ): SavePreferencesResponseData
}
