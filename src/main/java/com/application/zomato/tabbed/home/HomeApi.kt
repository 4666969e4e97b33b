/*
 * Declares the Retrofit endpoints behind the home screen: two GET calls that load HomeData from a
 * caller-supplied URL, suspend POSTs that send data back and return HomeData or TabTagData, and
 * fixed-path POSTs for playing a reward game and fetching a CalviZo access token. The caller runs
 * or enqueues the methods that return Call, while the suspend ones are awaited from a coroutine
 * and return a nullable Response. No state is shared between methods; each request is built only
 * from its own arguments.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.CalviZoAccessTokenData
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabTagData
import com.google.gson.JsonObject
import com.zomato.commons.network.LogResponseBody
import com.zomato.commons.network.MethodMarker
import com.zomato.crystal.data.InstructionCommonResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeApi {
    @MethodMarker
    @LogResponseBody(shouldLogResponseBody = true)
    @GET
    fun fetchHomeData(
        @Url url: String,
        @Query("cell_id") cellId: Long,
        @Query("entity_name") entityName: String?,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @QueryMap locationInfo: Map<String, String>,
        @Query("did_show_tour") didShowTourInt: Int,
        @Query("should_not_detect_nearby_address") shouldNotDetectLocationInt: Int,
        @Query("location_type") locationType: String?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("is_gold_mode_on") isGoldMode: Int?,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @Query("force_entity_title") forceEntityTitle: String?,
        @Query("force_entity_subtitle") forceEntitySubtitle: String?,
        @QueryMap analyticsData: Map<String, String>,
        @QueryMap diningTabMap: Map<String, String>,
        @Query("source") source: String?,
        @Query("show_lang_bottom_sheet") shouldShowLanguagePopup: Boolean?,
        @Query("is_shared_location_flow") isSharedLocationFlow: Boolean?,
        @Query("showing_diet_preferences") showingDietPreferences: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?,
        @QueryMap blockIdMap: Map<String, String>,
        @Query("sharing_context") sharingContext: String?
    ): Call<HomeData>

    /**
     * Unlike fetchHomeData, this call takes lat, lon and the user-defined coordinates as non-null
     * values, so they are always sent, and should_not_detect_nearby_address is optional here. It
     * has no entity name or sharing context.
     */
    @MethodMarker
    @LogResponseBody(shouldLogResponseBody = true)
    @GET
    fun fetchHomeDataForLocation(
        @Url url: String,
        @Query("cell_id") cellId: Long,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("user_defined_latitude") userDefinedLat: Double,
        @Query("user_defined_longitude") userDefinedLon: Double,
        @Query("did_show_tour") didShowTourInt: Int,
        @Query("is_manual_auto_detect") isManualAutoDetectedInt: Int,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("timestamp") timestamp: String?,
        @Query("is_gold_mode_on") isGoldMode: Int?,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @QueryMap analyticsData: Map<String, String>,
        @QueryMap diningTabMap: Map<String, String>,
        @Query("source") source: String?,
        @Query("show_lang_bottom_sheet") shouldShowLanguagePopup: Boolean?,
        @Query("is_shared_location_flow") isSharedLocationFlow: Boolean?,
        @Query("should_not_detect_nearby_address") shouldNotDetectLocationInt: Int?,
        @Query("showing_diet_preferences") showingDietPreferences: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?,
        @QueryMap blockIdMap: Map<String, String>
    ): Call<HomeData>

    @POST("/gw/reward/playgame")
    fun playGame(@Body body: RequestBody): Call<InstructionCommonResponse?>

    /**
     * Sends the JsonObject body with the x-pas-token header; the token is non-null, so the header
     * is always present. postHomeDataWithProgress below sends postback_params as a single form
     * field instead of a body, and leaves that field out of the form when it is null.
     */
    @POST
    suspend fun postHomeData(
        @Url url: String,
        @Query("city_id") cityId: Int?,
        @QueryMap postBackParams: Map<String, String>,
        @Body body: JsonObject,
        @Header("x-pas-token") token: String
    ): Response<HomeData?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeDataWithProgress(
        @Url url: String,
        @Query("city_id") cityId: Int?,
        @Query("from_progress_value") fromProgressValue: Int?,
        @Field(value = "postback_params") postBackParams: String?,
        @QueryMap analyticsData: Map<String, String>,
        @Header("x-pas-token") token: String
    ): Response<HomeData?>?

    @POST("/gw/calvizo/auth/get-access-token")
    fun getCalviZoAccessToken(): Call<CalviZoAccessTokenData?>

    /**
     * Posts the tab tag payload to a caller-chosen URL with the same x-pas-token header and
     * returns TabTagData.
     */
    @POST
    suspend fun postTabTagData(
        @Url url: String,
        @Header("x-pas-token") token: String,
        @Body body: JsonObject
    ): Response<TabTagData?>?
}
