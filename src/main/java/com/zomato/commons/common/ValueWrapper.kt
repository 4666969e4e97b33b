package com.zomato.commons.common

/**
 * Wraps a value in a new object, so LiveData sees each emission as a change even when the value
 * itself is equal to the last one.
 */
class ValueWrapper<T>(val value: T)
