/*
 * Serves as a coroutine exception handler tied to one MenuRepoImpl. Because it extends
 * AbstractCoroutineContextElement under the CoroutineExceptionHandler key, it can be added to a
 * coroutine context. Every uncaught exception it receives is logged as a MenuDataParserException,
 * and then the repo's failure path is run.
 */
package com.library.zomato.ordering.menucart.repo

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.MenuDataParserException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class MenuExceptionHandler(
    private val repo: MenuRepoImpl,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        ExceptionLogger.logException(
            MenuDataParserException(
                message = exception.message ?: "",
                cause = exception,
            ),
        )
        // onFailure runs inside a new launchSafely block rather than directly within the handler.
        repo.launchSafely { repo.onFailure(exception) }
    }
}
