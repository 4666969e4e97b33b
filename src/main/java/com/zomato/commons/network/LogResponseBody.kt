package com.zomato.commons.network

/**
 * Annotation to control logging of the response body.
 * By default, we don't log the response body.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class LogResponseBody(val shouldLogResponseBody: Boolean = false)
