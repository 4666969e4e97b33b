/*
 * Coroutine exception handler tied to the search fragment. It logs the failure through the atomic
 * lib provider, when one is set, and hides the fragment's back button and loader so that no
 * loading state stays on screen.
 */
package com.zomato.dining.search.view

import android.view.View
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FragmentExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: DiningSearchV14Fragment
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
        fragment.backButton?.visibility = View.GONE
        fragment.loaderAnimation?.visibility = View.GONE
    }
}
