/*
 * Coroutine context element, registered under the key it is given, that acts as a
 * CoroutineExceptionHandler whose handleException body is empty.
 */
package com.zomato.dining.diningOfferWall.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DiningOfferWallExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
