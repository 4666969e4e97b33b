package com.zomato.restaurantkit.newRestaurant.uploadManager.network

import com.zomato.commons.network.models.CommonResponse
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Address calls of the upload manager (UploadManager.networkService, RecentlyViewedRepository).
 * Worked out from the callers: the legacy calls send form fields plus the locale params, the gateway
 * calls a map body (delete sends {"address_id": id}); add/update answer with the address container
 * AddAddressCallback reads, delete with a CommonResponse. Guess: the paths and the form/body keys
 * (snake_case of the callers' names).
 */
interface UploadApiService {

    // path from the method's name (a guess)
    @POST("/gw/user/delete-address")
    fun deleteAddressThroughGateway(
        @Body body: HashMap<String, Any>,
        @QueryMap localeParams: Map<String, String>
    ): Call<CommonResponse>

    // path from the method's name (a guess)
    @FormUrlEncoded
    @POST("order/address/delete_address.json")
    fun deleteAddress(
        @QueryMap localeParams: Map<String, String>,
        @Field("address_id") addressId: Int
    ): Call<CommonResponse>

    // path from the method's name (a guess)
    @POST("/gw/user/add-address")
    fun addAddressThroughGateway(
        @Body body: HashMap<String, Any>,
        @QueryMap localeParams: Map<String, String>
    ): Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>

    // path from the method's name (a guess)
    @POST("/gw/user/update-address")
    fun updateAddressThroughGateway(
        @Body body: HashMap<String, Any>,
        @QueryMap localeParams: Map<String, String>
    ): Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>

    // path from the method's name (a guess)
    @FormUrlEncoded
    @POST("order/address/save_address.json")
    fun saveAddress(
        @Field("address_request_source") addressRequestSource: String,
        @Field("city") city: String,
        @Field("country") country: String,
        @Field("landmark") landmark: String,
        @Field("title") title: String,
        @Field("address_text") addressText: String,
        @FieldMap placeParams: Map<String, @JvmSuppressWildcards Any>,
        @Field("address_id") addressId: String,
        @Field("pin") pin: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
        @Field("is_default") isDefault: Int,
        @Field("is_new_flow") isNewFlow: Int,
        @Field("floor") floor: String,
        @Field("poi_metadata") poiMetadata: String,
        @Field("google_location_id") googleLocationId: String,
        @Field("district_neighbour_level_data") districtNeighbourLevelData: String,
        @Field("activity_type") activityType: String,
        @Field("accuracy") accuracy: String,
        @Field("device_lat_long_used") deviceLatLongUsed: Boolean,
        @Field("url_query_param_lat_long_intent_check") urlQueryParamLatLongIntentCheck: Boolean,
        @Field("device_lat_long_intent_check") deviceLatLongIntentCheck: Boolean,
        @Field("address_check_flag") addressCheckFlag: Boolean,
        @Field("address_input_source") addressInputSource: String,
        @Field("location_flow") locationFlow: String,
        @Field("initial_map_pin_latitude") initialMapPinLatitude: Double,
        @Field("initial_map_pin_longitude") initialMapPinLongitude: Double,
        @Field("meta_info_params") metaInfoParams: String,
        @Field("line_of_business") lineOfBusiness: String,
        @Field("ofse_data") ofseData: String,
        @Field("location_context_checkpoint") locationContextCheckpoint: String
    ): Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>
}
