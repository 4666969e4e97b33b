package com.zomato.commons.network

/**
 * Logging settings for an API service function: whether its response body is logged.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkLogging(val shouldLogResponseBody: Boolean = false)
