package com.library.zomato.ordering.instructions.viewmodel

import com.zomato.ui.atomiclib.data.action.ApiActionListener

/**
 * Completion listener of an API click action that only cares that the call succeeded; the
 * response body is not read and a failure is ignored.
 */
abstract class BaseCompletionCallback : ApiActionListener {
    abstract fun onSuccess()

    override fun onSuccess(response: Any?) = onSuccess()

    override fun onFailure(t: Throwable) {}
}
