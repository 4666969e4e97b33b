package com.application.zomato.location.address.network

import com.application.zomato.location.address.records.addaddress.AddAddressPageResponseData
import com.application.zomato.location.address.records.saveaddress.SaveAddressRequest
import com.application.zomato.location.address.records.saveaddress.SaveAddressResponse

/**
 * Fetches the add-address page (throwing when it cannot) and saves an address.
 */
interface AddressFormDataFetcher {
    suspend fun fetch(requestData: FormRequestData): AddAddressPageResponseData
    suspend fun performSaveAddress(request: SaveAddressRequest): SaveAddressResponse?
}
