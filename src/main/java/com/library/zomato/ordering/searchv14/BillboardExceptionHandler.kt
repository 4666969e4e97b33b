package com.library.zomato.ordering.searchv14

import android.view.View
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A failure while switching the billboard to its animation is logged and the billboard keeps its
 * image instead of the animation.
 */
class BillboardExceptionHandler(key: CoroutineExceptionHandler.Key, private val fragment: SearchV14Fragment) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        fragment.billboardImage?.visibility = View.VISIBLE
        fragment.lottieView?.visibility = View.GONE
    }
}
