package com.library.zomato.ordering.location.useraddress

import retrofit2.b
import retrofit2.http.a
import retrofit2.http.f
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

interface AddressApi {
    /**
     * The lines of business are told apart by the lineOfBusiness query value; additionalParams are
     * merged in as extra query parameters.
     */
    @f("order/address/get_user_addresses_with_subzones")
    fun fetchUserAddresses(
        @t("res_id") restaurantId: Int?,
        @t("service_type") serviceType: String?,
        @t("needs_entity_data") needsSubzoneData: Int,
        @t("device_lat") deviceLat: Double?,
        @t("device_lon") deviceLon: Double?,
        @t("horizontal_accuracy") horizontalAccuracy: Int?,
        @t("source") source: String?,
        @t("location_context_checkpoint") currentCheckpoint: String?,
        @u additionalParams: Map<String, String>,
        @t("line_of_business") lineOfBusiness: String,
        @t("current_address_id") currentAddressId: Int?,
        @t("sharing_context") sharingContext: String?
    ): b<UserAddressesResponse.Container>

    /**
     * Unlike the relative paths, a leading slash makes these resolve from the base URL's host
     * root, not under its path.
     */
    @o("/gw/user/address-sharing/generate-link")
    fun generateShareLink(@a request: AddressShareRequest): b<AddressShareResponse>

    @o("/gw/user/address/update-pinned-state")
    fun updatePinnedState(@a request: AddressPinUnpinRequest): b<AddressPinUnpinResponse>

    /**
     * Returns the same container type as fetchUserAddresses, so both can be handled by
     * AddressListCallback.
     */
    @f("/gw/user/addresses")
    fun fetchUserAddressesList(@u additionalParams: Map<String, String>): b<UserAddressesResponse.Container>
}
