/*
 * Turns the reply to a resolve request into a Resource posted on the repository's
 * resolvedLiveData. The result is a success only when the body has status "success" and data;
 * anything else is an error.
 */
package com.application.zomato.qrScanner.data

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class ResolveCallback(val repository: QrScanRepository) : APICallback<QrResolvedDataWrapper?>() {

    override fun onFailureImpl(call: Call<QrResolvedDataWrapper?>?, t: Throwable) {
        // Cancelled calls post nothing, so a LOADING state stays until hideProgress clears it.
        if (call?.isCanceled == true) {
            return
        }
        repository.resolvedLiveData.postValue(Resource.error(ResourceUtils.getString(R.string.qr_scan_error_msg)))
    }

    override fun onResponseImpl(
        call: Call<QrResolvedDataWrapper?>?,
        response: Response<QrResolvedDataWrapper?>?
    ) {
        val res = response?.body()

        if (res != null) {
            val data = res.response
            if (res.status == "success" && data != null) {
                repository.resolvedLiveData.postValue(Resource.success(data))
            } else {
                // A server-side failure keeps the server's message and any data it sent; a null
                // body falls back to the local error text.
                repository.resolvedLiveData.postValue(Resource.error(res.message, data))
            }
        } else {
            repository.resolvedLiveData.postValue(Resource.error(ResourceUtils.getString(R.string.qr_scan_error_msg)))
        }
    }
}
