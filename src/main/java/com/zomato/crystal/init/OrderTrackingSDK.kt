/*
 * Holds process-wide order-tracking state: the Application, a nullable client handler, and a Gson
 * instance built on first use. The handler must be assigned before getHandler or getClientHandler
 * is called. Otherwise the null check throws, and that exception is logged and rethrown as
 * InitializationException.
 */
package com.zomato.crystal.init

import android.app.Application
import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

internal object OrderTrackingSDK {
    private val gsonLazy: Lazy<Gson> = lazy {
        // Falls back to a plain Gson when there is no provider or the provider returns no Gson.
        AtomicLibGlobals.provider?.getGson() ?: Gson()
    }

    lateinit var application: Application

    @Throws(InitializationException::class)
    fun getHandler(): OrderTrackingClientHandler {
        return try {
            orderTrackingHandler!!
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            throw InitializationException("Initialize Order Tracking SDK in Application Class")
        }
    }

    @Throws(InitializationException::class)
    fun getClientHandler(): OrderTrackingClientHandler = getHandler()

    var orderTrackingHandler: OrderTrackingClientHandler? = null

    fun getGsonInstance(): Gson {
        return gsonLazy.value
    }
}
