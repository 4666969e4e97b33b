/*
 * Reports pin or unpin failures to a PinUnpinCallback, replacing the original throwable with the
 * localized try-again string so the listener always gets a displayable message.
 */
package com.library.zomato.ordering.location.useraddress

import com.application.zomato.R
import com.library.zomato.ordering.location.search.model.PinUnpinCallback
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AddressPinUnpinCallback(private val listener: PinUnpinCallback) : APICallback<AddressPinUnpinResponse>() {

    /**
     * The cause t is dropped; only the resource string is passed on.
     */
    override fun onFailureImpl(call: Call<AddressPinUnpinResponse>, t: Throwable) = listener.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))

    override fun onResponseImpl(call: Call<AddressPinUnpinResponse>, response: Response<AddressPinUnpinResponse>) = Unit
}
