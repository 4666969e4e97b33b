/*
 * Declares the two Retrofit POST endpoints used by AddressFormDataFetcherImpl, both taking their
 * input in the request body.
 */
package com.application.zomato.location.address.network

import com.application.zomato.location.address.records.addaddress.AddAddressPageResponseData
import com.application.zomato.location.address.records.saveaddress.SaveAddressRequest
import com.application.zomato.location.address.records.saveaddress.SaveAddressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AddressFormService {
    /**
     * The body is a free-form map, so its keys are whatever fetchData puts in.
     */
    @POST("/gw/user/add-address-page")
    suspend fun fetchAddressPage(@Body params: HashMap<String, Any>): Response<AddAddressPageResponseData.Container>

    /**
     * The accuracy travels as a header, and is -1 when no location is available.
     */
    @POST("/gw/user/add-address")
    suspend fun saveAddress(@Header("X-Present-Horizontal-Accuracy") horizontalAccuracy: Int, @Body request: SaveAddressRequest): Response<SaveAddressResponse>
}
