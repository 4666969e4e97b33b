/*
 * Logs any uncaught coroutine exception routed to it, then hides the search fragment's loading
 * overlay and stops the refresh spinner so the screen does not stay stuck loading.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.zomato.commons.logging.ExceptionLogger

/**
 * The key given by the caller becomes this element's context key, so CoroutineExceptionHandler.Key
 * must be passed for coroutines to find it as their handler.
 */
class SearchExceptionHandler2(key: CoroutineExceptionHandler.Key, private val searchFragment: SearchV14Fragment) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        // The fragment's two loaders: the full-page loading overlay and the pull-to-refresh spinner.
        searchFragment.nitroOverlay?.visibility = View.GONE
        searchFragment.swipeRefreshLayout?.isRefreshing = false

    }
}
