/*
 * Feeds the same address-list result into UserAddressesActivity's listener: onSuccess runs only
 * when the body and its inner response are both non-null, and anything else reaches onFailure.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AddressesActivityCallback(private val listener: UserAddressesActivity.UserAddressesListener) : APICallback<UserAddressesResponse.Container>() {

    override fun onFailureImpl(call: Call<UserAddressesResponse.Container>, t: Throwable) = listener.onFailure(t)

    override fun onResponseImpl(call: Call<UserAddressesResponse.Container>, response: Response<UserAddressesResponse.Container>) {
        val container = response.body()
        val addressesResponse = container?.response
        // A null body, including the one Retrofit gives for non-2xx replies, or a body without
        // response, is treated as failure.
        if (container != null && addressesResponse != null ) {
            listener.onSuccess(addressesResponse)
        } else {
            // Reuses onFailureImpl so the listener sees a single failure channel.
            onFailureImpl(call, Throwable("Invalid API response"))
        }
    }
}
