/*
 * Coroutine exception handler that sends every uncaught coroutine exception to ExceptionLogger;
 * the key parameter's type only admits CoroutineExceptionHandler.Key.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
  CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

  /**
   * Only logs the exception, so the failed coroutine's context is ignored.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    ExceptionLogger.logException(exception)
  }
}
