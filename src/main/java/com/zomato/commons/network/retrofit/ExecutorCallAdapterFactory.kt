/*
 * Plugs into Retrofit as a call adapter factory. For service methods that return Call<T>, it
 * builds an adapter whose adapt step wraps each Retrofit call in DelegatingCall, tagged with this
 * factory's tag. The callback executor is dropped for methods annotated SkipCallbackExecutor.
 * Logging is turned on per request only when the global communicator allows it and the invoked
 * method bears MethodMarker.
 */
package com.zomato.commons.network.retrofit

import com.zomato.commons.network.MethodMarker
import com.zomato.commons.network.NetworkConfigHolder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.SkipCallbackExecutor

open class ExecutorCallAdapterFactory @JvmOverloads constructor(
    val tag: String,
    private val callbackExecutor: Executor? = null
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any return type other than Call.
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        require(returnType is ParameterizedType) {
            "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>"
        }
        // Upper bound of the first type argument: for Call<? extends Foo> this yields Foo, which
        // Retrofit uses to pick the response converter.
        val responseType = getParameterUpperBound(0, returnType)
        return CallAdapterImpl(
            responseType,
            this,
            if (hasAnnotation(SkipCallbackExecutor::class.java, annotations)) null else callbackExecutor
        )
    }

    companion object {
        /**
         * Linear scan by isInstance; an empty array gives false.
         */
        fun hasAnnotation(cls: Class<*>, annotations: Array<Annotation>): Boolean {
            for (annotation in annotations) {
                if (cls.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }
    }

    internal class CallAdapterImpl constructor(
        private val responseType: Type,
        private val factory: ExecutorCallAdapterFactory,
        private val callbackExecutor: Executor?
    ) : CallAdapter<Any, Call<*>> {
        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<Any>): Call<Any> {
            // Both sides are always evaluated, so the request is built even when the flag is off.
            val loggingEnabled = (NetworkConfigHolder.communicator?.isLoggingEnabled() ?: false) and
                    (call.request().tag(Invocation::class.java)?.method()?.getAnnotation(MethodMarker::class.java) != null)
            return DelegatingCall(factory.tag, call, callbackExecutor, loggingEnabled)
        }
    }
}
