/*
 * Declares the Retrofit endpoints for the address flow. They resolve a tabbed location from
 * coordinates, load a saved address, list, save and remove user locations, and post a prompt
 * action. Each method only builds a Call, so nothing is sent until the caller enqueues or executes
 * it. The declared response type decides how the body is parsed.
 */
package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.models.SaveLocationResponse
import com.library.zomato.ordering.order.address.v2.models.SavedUserLocationsResponse
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.commons.network.models.Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LocationApi {

    @Suppress("LongParameterList")
    @POST
    fun postTabbedLocation(
        @Url url: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("res_id") resId: Int,
        @Query("is_manual_auto_detect") isManualAutoDetect: Boolean,
        @Query("force_auto_detect") forceAutoDetect: Boolean,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @Query("timestamp") timestamp: String?,
        @Query("should_check_for_address") shouldCheckForAddress: Int,
        @Query("address_id") addressId: Int,
        @Query("force_entity_name") forceEntityName: String?,
        @QueryMap headers: Map<String, String>,
        @Query("is_address_flow") isAddressFlow: Boolean,
        @Query("location_type") locationType: String?,
        @Query("entity_type") entityType: String?,
        @Query("source") source: String?,
        @Query("is_map_moved") isMapMoved: Boolean?,
        @Query("page_type") pageType: String?,
        @Query("postback_params") postbackParams: String?,
        @Query("force_entity_title") forceEntityTitle: String?,
        @Query("force_entity_subtitle") forceEntitySubtitle: String?,
        @Query("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @Query("templated_address") templatedAddress: String?,
        @Query("initial_map_pin_latitude") initialMapPinLatitude: Double?,
        @Query("initial_map_pin_longitude") initialMapPinLongitude: Double?,
        @Query("action") action: String?,
        @Query("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @Query("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?,
        @Query("is_nu_address_screen") isNuAddressScreen: Boolean?,
        @Body params: HashMap<String, Any>
    ): Call<LocationFromLatLngResponse>


    /**
     * The relative path is resolved against the service's base URL. The predicted address comes
     * wrapped in a BaseResponseContainer, which PredictedAddressCallback unwraps.
     */
    @GET("order/address/get_user_address.json")
    fun getUserAddress(
        @QueryMap headers: Map<String, String>,
        @Query("address_id") addressId: Int
    ): Call<BaseResponseContainer<PredictedAddressResponse>>

    /**
     * Lists the user's saved locations. Device coordinates and accuracy are optional and are
     * omitted from the query when null.
     */
    @GET("tabbed/user_locations/fetch_user_locations")
    fun fetchUserLocations(
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @QueryMap headers: Map<String, String>
    ): Call<SavedUserLocationsResponse>


    /**
     * The type and address_id values travel as form fields in the body, while the version map goes
     * in the query string. A null addressId drops that field.
     */
    @FormUrlEncoded
    @POST("tabbed/prompt_action")
    fun postPromptAction(
        @QueryMap headers: Map<String, String>,
        @Field("type") type: String,
        @Field("address_id") addressId: String?
    ): Call<Response>

    /**
     * Sends the coordinates and entity fields as strings in the form body, then adds every entry
     * of requestBody as further fields. Unlike the other calls, it takes no version map.
     */
    @FormUrlEncoded
    @POST("tabbed/user_locations/save_user_location")
    fun postSaveUserLocation(
        @Field("lat") lat: String,
        @Field("lon") lon: String,
        @Field("entity_id") entityId: String,
        @Field("entity_type") entityType: String,
        @Field("entity_name") entityName: String,
        @Field("alias") alias: String,
        @Field("location_id") locationId: String,
        @Field("address_id") addressId: String?,
        @FieldMap requestBody: Map<String, String>
    ): Call<SaveLocationResponse>


    /**
     * Removes a saved location by its numeric id, which is sent as a form field.
     */
    @FormUrlEncoded
    @POST("tabbed/user_locations/remove_user_location")
    fun postRemoveUserLocation(
        @QueryMap headers: Map<String, String>,
        @Field("location_id") locationId: Int
    ): Call<Response>

}
