/*
 * Coroutine exception handler for loading the side drawer: it logs the uncaught exception, then
 * reports failure through the repo's sideMenuCallback so sideMenuLiveData observers are told.
 */
package com.application.zomato.tabbed.home

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SideDrawerExceptionHandler(private val repo: HomeRepo) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        repo.sideMenuCallback.onFailure(null)
    }
}
