/*
 * Wraps one Retrofit call as LiveData that runs the request once, on first activation, and posts
 * either the response or the failure as a PaginatedResponse. LiveDataCallAdapter creates it and
 * supplies the tag and network-check flag that are passed to DelegatingCall.
 */
package com.zomato.commons.network.retrofit

import androidx.lifecycle.LiveData
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Response

internal class CallLiveData<T>(
    private val adapter: LiveDataCallAdapter<T>,
    private val call: Call<T>
) : LiveData<PaginatedResponse<T>>() {
    companion object {
        /**
         * the default code used for network error responses.
         */
        const val DEFAULT_CODE = 0
    }

    private val started = AtomicBoolean(false)

    override fun onActive() {
        super.onActive()
        // compareAndSet lets only the first onActive enqueue the call; later activations get the
        // already posted value and make no new request.
        if (started.compareAndSet(false, true)) {
            DelegatingCall(
                adapter.tag,
                call,
                null,
                adapter.networkCheckEnabled
            ).enqueue(object : APICallback<T>() {
                override fun onFailureImpl(call: Call<T>, t: Throwable) {
                    postValue(PaginatedResponse(error = t, responseCode = DEFAULT_CODE))
                }

                override fun onResponseImpl(call: Call<T>, response: Response<T>) {
                    postValue(PaginatedResponse(response))
                }
            })
        }
    }
}
