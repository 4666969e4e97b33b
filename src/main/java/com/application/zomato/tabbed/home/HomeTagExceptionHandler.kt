/*
 * Acts as the coroutine exception handler for tab tag loading. It logs the throwable, then posts
 * an error Resource to the repo's tabTagLiveData with the exception message, or an empty string
 * when there is none.
 */
package com.application.zomato.tabbed.home

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HomeTagExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val repo: HomeRepo
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionLogger.logException(exception)
        repo.tabTagLiveData.postValue(Resource.error(exception.message.orEmpty()))

    }
}
