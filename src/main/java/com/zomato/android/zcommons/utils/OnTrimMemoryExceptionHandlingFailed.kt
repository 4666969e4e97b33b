/*
 * An Exception subclass that only passes its message to Exception.
 */
package com.zomato.android.zcommons.utils

@Suppress("ClassName")
class OnTrimMemoryExceptionHandlingFailed(message: String) : Exception(message)
