package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.models.SaveLocationResponse
import com.library.zomato.ordering.order.address.v2.models.SavedUserLocationsResponse
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.commons.network.models.Response
import retrofit2.b
import retrofit2.http.a
import retrofit2.http.c
import retrofit2.http.d
import retrofit2.http.e
import retrofit2.http.f
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u
import retrofit2.http.y

/**
 * Retrofit declarations for the tabbed-location and address endpoints. Null query values are
 * dropped from the URL.
 */
interface LocationApi {

    /**
     * A POST with no relative path. The full URL is supplied per call through the url parameter,
     * which lets the caller switch between the gateway and the base host.
     */
    @Suppress("LongParameterList")
    @o
    fun postTabbedLocation(
        @y url: String,
        @t("lat") lat: Double,
        @t("lon") lon: Double,
        @t("device_lat") deviceLat: Double?,
        @t("device_lon") deviceLon: Double?,
        @t("res_id") resId: Int,
        @t("is_manual_auto_detect") isManualAutoDetect: Boolean,
        @t("force_auto_detect") forceAutoDetect: Boolean,
        @t("horizontal_accuracy") horizontalAccuracy: Int,
        @t("timestamp") timestamp: String?,
        @t("should_check_for_address") shouldCheckForAddress: Int,
        @t("address_id") addressId: Int,
        @t("force_entity_name") forceEntityName: String?,
        @u headers: Map<String, String>,
        @t("is_address_flow") isAddressFlow: Boolean,
        @t("location_type") locationType: String?,
        @t("entity_type") entityType: String?,
        @t("source") source: String?,
        @t("is_map_moved") isMapMoved: Boolean?,
        @t("page_type") pageType: String?,
        @t("postback_params") postbackParams: String?,
        @t("force_entity_title") forceEntityTitle: String?,
        @t("force_entity_subtitle") forceEntitySubtitle: String?,
        @t("is_precise_location_denied") isPreciseLocationDenied: Boolean?,
        @t("templated_address") templatedAddress: String?,
        @t("initial_map_pin_latitude") initialMapPinLatitude: Double?,
        @t("initial_map_pin_longitude") initialMapPinLongitude: Double?,
        @t("action") action: String?,
        @t("is_gps_permission_denied") isGpsPermissionDenied: Boolean?,
        @t("is_device_location_permission_denied") isDeviceLocationPermissionDenied: Boolean?,
        @t("is_nu_address_screen") isNuAddressScreen: Boolean?,
        @a params: HashMap<String, Any>
    ): b<LocationFromLatLngResponse>


    @f("order/address/get_user_address.json")
    fun getUserAddress(
        @u headers: Map<String, String>,
        @t("address_id") addressId: Int
    ): b<BaseResponseContainer<PredictedAddressResponse>>

    @f("tabbed/user_locations/fetch_user_locations")
    fun fetchUserLocations(
        @t("device_lat") deviceLat: Double?,
        @t("device_lon") deviceLon: Double?,
        @t("horizontal_accuracy") horizontalAccuracy: Int?,
        @u headers: Map<String, String>
    ): b<SavedUserLocationsResponse>


    @e
    @o("tabbed/prompt_action")
    fun postPromptAction(
        @u headers: Map<String, String>,
        @c("type") type: String,
        @c("address_id") addressId: String?
    ): b<Response>

    @e
    @o("tabbed/user_locations/save_user_location")
    fun postSaveUserLocation(
        @c("lat") lat: String,
        @c("lon") lon: String,
        @c("entity_id") entityId: String,
        @c("entity_type") entityType: String,
        @c("entity_name") entityName: String,
        @c("alias") alias: String,
        @c("location_id") locationId: String,
        @c("address_id") addressId: String?,
        @d requestBody: Map<String, String>
    ): b<SaveLocationResponse>


    @e
    @o("tabbed/user_locations/remove_user_location")
    fun postRemoveUserLocation(
        @u headers: Map<String, String>,
        @c("location_id") locationId: Int
    ): b<Response>

}
