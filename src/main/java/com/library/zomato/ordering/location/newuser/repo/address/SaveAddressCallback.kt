/*
 * Adapts the add-address network callback to a coroutine: the constructor keeps a continuation,
 * and each callback path resumes it with a SaveAddressResult.
 */
package com.library.zomato.ordering.location.newuser.repo.address

import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressResult
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SaveAddressCallback(private val continuation: Continuation<SaveAddressResult>)
    : APICallback<GsonGenericAddAddressResponseContainer>() {

    /**
     * A transport failure resumes with an error that has no message, and the throwable is not
     * passed on.
     */
    override fun onFailureImpl(call: Call<GsonGenericAddAddressResponseContainer>?, t: Throwable?) {
        continuation.resume(SaveAddressResult.SaveAddressError(null))
    }

    override fun onResponseImpl(call: Call<GsonGenericAddAddressResponseContainer>?,
                                response: Response<GsonGenericAddAddressResponseContainer>?) {
        // A null response, body or container gives null here, which fails the status check and
        // becomes an error with a null message.
        val saveAddressResponse = response?.body()?.responseContainer
        // The status is matched ignoring case, so "SUCCESS" counts, while any other or missing
        // status takes the error branch.
        if (saveAddressResponse?.status != null && saveAddressResponse.status.equals("success",
                        ignoreCase = true)) {
            continuation.resume(SaveAddressResult.SaveAddressSuccess(
                    saveAddressResponse.addressId,
                    saveAddressResponse.userAddress))
        } else {
            continuation.resume(SaveAddressResult.SaveAddressError(saveAddressResponse?.errorMessage))
        }
    }
}
