/*
 * Coroutine exception handler that turns any uncaught failure in its coroutine into a form-load
 * failure result. The result goes to the view model's interactor and carries the optional form
 * given at construction, so the failure can be tied to that form.
 */
package com.application.zomato.pro.membership.domain

import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ProMembershipExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ProMembershipViewModelImpl,
    private val form: ZFormSnippetDataType1?
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Wrapping keeps the original Throwable as the cause of the new Exception.
        val error = Exception(exception)
        viewModel.interactor.onEvent(ProMembershipResult.FormLoadFailure(error, form))
    }
}
