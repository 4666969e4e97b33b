package com.zomato.commons.network

/**
 * Runtime-retained marker annotation for API service functions.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkOption
