/*
 * Retrofit declarations for the user-address endpoints: fetching addresses with subzone data or as
 * a plain list, generating a sharing link, and changing an address's pinned state; each method
 * returns an unexecuted Call that a callback such as AddressListCallback consumes.
 */
package com.library.zomato.ordering.location.useraddress

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressApi {
    @GET("order/address/get_user_addresses_with_subzones")
    fun fetchUserAddresses(
        @Query("res_id") restaurantId: Int?,
        @Query("service_type") serviceType: String?,
        @Query("needs_entity_data") needsSubzoneData: Int,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("source") source: String?,
        @Query("location_context_checkpoint") currentCheckpoint: String?,
        @QueryMap additionalParams: Map<String, String>,
        @Query("line_of_business") lineOfBusiness: String,
        @Query("current_address_id") currentAddressId: Int?,
        @Query("sharing_context") sharingContext: String?
    ): Call<UserAddressesResponse.Container>

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment of the base URL, unlike the relative path above.
     */
    @POST("/gw/user/address-sharing/generate-link")
    fun generateShareLink(@Body request: AddressShareRequest): Call<AddressShareResponse>

    @POST("/gw/user/address/update-pinned-state")
    fun updatePinnedState(@Body request: AddressPinUnpinRequest): Call<AddressPinUnpinResponse>

    @GET("/gw/user/addresses")
    fun fetchUserAddressesList(@QueryMap additionalParams: Map<String, String>): Call<UserAddressesResponse.Container>
}
