package com.zomato.commons.network

/**
 * Runtime-retained marker annotation for functions.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodMarker
