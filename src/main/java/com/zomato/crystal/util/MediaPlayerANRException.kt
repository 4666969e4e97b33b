/*
 * Exception type that only wraps another Throwable given as its cause.
 */
package com.zomato.crystal.util

class MediaPlayerANRException(cause: Throwable) : Exception(cause)
