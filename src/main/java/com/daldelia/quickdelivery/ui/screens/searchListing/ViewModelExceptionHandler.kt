/*
 * Logs every uncaught coroutine exception through the SDK callback instead of rethrowing it. The
 * caller supplies the context key the handler is registered under.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import com.daldelia.quickdelivery.QuickDeliveryLib
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ViewModelExceptionHandler (key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(exception)
    }
}
