/*
 * Fetches the scan page over Retrofit and publishes each stage as a Resource in scanPageLiveData.
 * It also holds the LiveData that ResolveCallback fills when scanned text is resolved.
 * fetchScanPage sets loading, keeps the Call so it can be cancelled, and then turns the reply into
 * success or error. hideProgress clears a loading resolve state that no reply has ended.
 */
package com.application.zomato.qrScanner.data

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class QrScanRepository(
    val queryParams: HashMap<String, String>?,
    val qrScannerService: QrScannerService
) {

    companion object {
        private const val QR_VIEW_LOADED = "scan_screen_loaded"
    }

    /**
     * Kept so the request can be cancelled; a cancelled call reaches onFailureImpl and is dropped
     * at the isCanceled check there.
     */
    var scanPageCall: Call<QrScanPageDataWrapper>? = null
    val scanPageLiveData: MutableLiveData<Resource<QrScanPageNetworkData>> = MutableLiveData()

    fun fetchScanPage() {
        // Set synchronously with value, which LiveData allows only on the main thread.
        scanPageLiveData.value = Resource.loading()
        scanPageCall = qrScannerService.fetchScanView(queryParams)
        scanPageCall?.enqueue(object : APICallback<QrScanPageDataWrapper>() {

            override fun onFailureImpl(call: Call<QrScanPageDataWrapper>?, t: Throwable) {
                if (call?.isCanceled == true) return
                scanPageLiveData.postValue(Resource.error())
            }

            override fun onResponseImpl(
                call: Call<QrScanPageDataWrapper>?,
                response: Response<QrScanPageDataWrapper>?
            ) {
                val res = response?.body()
                // Success needs both status "success" and a non-null response; for example, status
                // "success" with a null response still posts an error.
                if (res?.status == "success") {
                    val responseData = res.response
                    if (responseData != null) {
                        scanPageLiveData.postValue(Resource.success(responseData))
                        // Without a tracker the event is simply not sent
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                            responseData,
                            QR_VIEW_LOADED,
                            null
                        )
                    } else {
                        scanPageLiveData.postValue(Resource.error())
                    }
                } else {
                    scanPageLiveData.value = Resource.error()
                }
            }
        })
    }

    /**
     * ResolveCallback posts its success and error results into resolvedLiveData.
     */
    var resolveCall: Call<QrResolvedDataWrapper>? = null
    val resolvedLiveData: MutableLiveData<Resource<QrResolvedData>> = MutableLiveData()

    /**
     * Ends a still-loading resolve state without a result, so the progress it shows goes away.
     */
    fun hideProgress() {
        if (resolvedLiveData.value?.status == Resource.Status.LOADING) {
            resolvedLiveData.value = Resource.success(null)
        }
    }
}
