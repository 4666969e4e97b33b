/*
 * Retrofit call adapter that reports the body type used for conversion and turns each Call into a
 * new CallLiveData, which reads tag and networkCheckEnabled back from this adapter.
 */
package com.zomato.commons.network.retrofit

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class LiveDataCallAdapter<R>(
    val tag: String,
    private val responseType: Type,
    val networkCheckEnabled: Boolean
) : CallAdapter<R, LiveData<PaginatedResponse<R>>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<PaginatedResponse<R>> {
        return CallLiveData(this, call)
    }
}
