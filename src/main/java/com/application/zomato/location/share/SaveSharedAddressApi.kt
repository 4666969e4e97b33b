/*
 * Retrofit endpoints for address sharing: getInfo posts a field request and returns the response
 * that builds the form, and createAddress posts the address to save.
 */
package com.application.zomato.location.share

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SaveSharedAddressApi {
    @POST("/gw/user/address-sharing/get-info")
    fun getInfo(
        @Body request: SaveSharedAddressFieldRequest,
    ): Call<SaveSharedAddressFieldResponse>

    @POST("/gw/user/address-sharing/create-address")
    fun createAddress(
        @Body addressRequest: SharedAddressSavedRequest,
    ): Call<SharedAddressSavedResponse>
}
