/*
 * Lets Retrofit service methods return LiveData<PaginatedResponse<X>>: the factory declines other
 * return types, rejects malformed ones, and builds a LiveDataCallAdapter whose response type is X.
 * For LiveData<PaginatedResponse<User>>, the body type passed on is User.
 */
package com.zomato.commons.network.retrofit

import androidx.lifecycle.LiveData
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.MethodMarker
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class LiveDataCallAdapterFactory(
    private val tag: String
) : CallAdapter.Factory() {
    @Suppress("unchecked_cast")
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) !== LiveData::class.java) {
            // Returning null lets Retrofit try its next call adapter factory.
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType !== PaginatedResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }

        val bodyType = getParameterUpperBound(0, observableType)
        val isMethodAnnotated = ExecutorCallAdapterFactory.hasAnnotation(MethodMarker::class.java, annotations)

        val networkEnabled = NetworkConfigHolder.communicator?.isNetworkCheckEnabled() ?: false
        // Network checking needs both the MethodMarker annotation and the communicator's setting;
        // with no communicator it stays off.
        val isNetworkCheckEnabled = isMethodAnnotated && networkEnabled
        return LiveDataCallAdapter<Any>(tag, bodyType, isNetworkCheckEnabled)
    }
}
