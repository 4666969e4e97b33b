/*
 * Coroutine exception handler for the activation code sheet. It logs the failure, then launches in
 * the sheet's own scope on the main thread to hide the loader and show the generic error.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivationCodeExceptionHandler(key: CoroutineExceptionHandler.Key, val sheet: ProActivationCodeBottomSheet) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler { override fun handleException(context: CoroutineContext, exception: Throwable) {
    ExceptionLogger.log(exception)

    // View updates must run on the main thread, and the handler can be called from a background
    // one.
    sheet.launch(Dispatchers.Main) {
        handleActivationCodeFailure(sheet)
    }
}}

/**
 * A failed purchase or code check ends the loading and shows the generic error on the sheet.
 */
private fun handleActivationCodeFailure(sheet: ProActivationCodeBottomSheet) {
    sheet.hideLoader()
    sheet.showExceptionError()
}
