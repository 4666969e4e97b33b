/*
 * Wraps a Retrofit Call so that every method except enqueue passes straight to the delegate.
 * enqueue hands the delegate a RetryingCallback built from the caller's callback, the original
 * delegate, the tag, the callback executor and the logging flag chosen by the adapter that created
 * this wrapper.
 */
package com.zomato.commons.network.retrofit

import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DelegatingCall<T> constructor(
    val tag: String,
    val delegate: Call<T>,
    val callbackExecutor: Executor? = null,
    val loggingEnabled: Boolean
) : Call<T> {
    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    @Throws(IOException::class)
    override fun execute(): Response<T> {
        return delegate.execute()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(RetryingCallback(tag, delegate, callback, callbackExecutor, loggingEnabled))
    }

    /**
     * A clone gets a fresh clone of the delegate but keeps the same tag, executor and flag, since
     * a Call can be executed only once.
     */
    override fun clone(): Call<T> {
        return DelegatingCall(tag, delegate.clone(), callbackExecutor, loggingEnabled)
    }

    override fun timeout(): okio.Timeout {
        return delegate.timeout()
    }

}
