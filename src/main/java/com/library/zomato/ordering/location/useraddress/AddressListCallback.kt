/*
 * Turns the address-list Retrofit result into AddressListListener calls: onSuccess gets the
 * unwrapped response only when both the body and its inner response exist, and every other outcome
 * goes to onFailure.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.location.search.model.AddressListListener
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AddressListCallback(private val listener: AddressListListener) : APICallback<UserAddressesResponse.Container>() {

    override fun onFailureImpl(call: Call<UserAddressesResponse.Container>, t: Throwable) = listener.onFailure(t)

    override fun onResponseImpl(call: Call<UserAddressesResponse.Container>, response: Response<UserAddressesResponse.Container>) {
        val container = response.body()
        val addressesResponse = container?.response
        // Retrofit returns a null body for non-2xx responses, so HTTP errors also fall to the
        // failure branch.
        if (container != null && addressesResponse != null ) {
            listener.onSuccess(addressesResponse)
        } else {
            // Routing through onFailureImpl keeps one failure path, so the listener sees network
            // errors and empty payloads alike.
            onFailureImpl(call, Throwable("Invalid API response"))
        }
    }
}
