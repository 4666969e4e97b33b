/*
 * Polls a match endpoint through LifecycleAwarePoller: doWork makes one request,
 * nextIntervalDelayInMillis chooses the wait and shouldContinuePolling decides whether to go on. A
 * fetched body with status "success" is posted to pollLD as success, and any other fetched reply
 * as loading. retryCount is the shared state: a success body resets it, offline rounds leave it
 * alone, and every other failed round raises it until maxRetries is reached.
 */
package com.application.zomato.zplv2.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import com.application.zomato.zplv2.viewmodel.ZPLMatchService
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import okhttp3.internal.EMPTY_RESPONSE
import retrofit2.Response

class ZPLMatchPoller(
    private val services: ZPLMatchService,
    private val url: String,
    private val requestBody: RequestBody?,
    private val defaultIntervalSeconds: Long,
    private val pollLD: MutableLiveData<Resource<ZPLMatchAPIResponseWrapper>>,
    private val maxRetries: Int
) : LifecycleAwarePoller<Response<ZPLMatchAPIResponseWrapper>?>() {

    /**
     * Failed rounds since the last success body.
     */
    private var retryCount = 0

    override suspend fun doWork(): Response<ZPLMatchAPIResponseWrapper>? {
        // activeNetworkInfo is null when there is no active network, and the != true check treats
        // that as offline too.
        val isConnected = (CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected
        if (isConnected != true) {
            // When the network is not connected, return a dummy error response (code 90002) so polling goes on without using up a retry
            return Response.error<ZPLMatchAPIResponseWrapper>(
                90002,
                EMPTY_RESPONSE
            )
        } else {
            val response = services.getZPLMatchVM(url, requestBody)

            // A null response or body leaves data null, which is posted as loading.
            val data = response?.body()
            if (data?.status == "success") {
                pollLD.postValue(
                    Resource.success(data = data)
                )
            } else {
                pollLD.postValue(
                    Resource.loading()
                )
            }

            return response
        }
    }

    override fun nextIntervalDelayInMillis(result: Response<ZPLMatchAPIResponseWrapper>?): Long {
        val response = result as Response<ZPLMatchAPIResponseWrapper>?
        val intervalSeconds = response?.body()?.response?.pollingInterval ?: defaultIntervalSeconds
        // Example: pollingInterval 5 gives 5000 ms; a null result, body, response or interval uses
        // defaultIntervalSeconds.
        return TimeUnit.SECONDS.toMillis(intervalSeconds)
    }

    override fun shouldContinuePolling(result: Response<ZPLMatchAPIResponseWrapper>?): Boolean {
        val response = result as Response<ZPLMatchAPIResponseWrapper>?

        if(response?.isSuccessful == true) {
            val body = response?.body()
            if (body?.status == "success") {
                retryCount = 0
                // Only an explicit true for shouldStopPolling stops polling; false or a missing
                // value keeps it going.
                if (body?.response?.shouldStopPolling == true) return false
                else return true
            }
        }

        if (response?.code() == 90002) return true

        // Example with maxRetries 2: the first two failed rounds return true and raise retryCount
        // to 2, and the third returns false. An HTTP success whose status is not "success" also
        // counts as a failed round.
        if (retryCount < maxRetries) {
            retryCount++
            return true
        }
        return false
    }

}
