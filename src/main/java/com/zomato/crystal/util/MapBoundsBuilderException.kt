/*
 * Exception type that only wraps another Throwable given as its cause.
 */
package com.zomato.crystal.util

class MapBoundsBuilderException(cause: Throwable) : Exception(cause)
