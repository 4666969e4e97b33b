package com.zomato.commons.common

/**
 * A one-shot LiveData payload; see [Event].
 */
class Event2<out T>(content: T) : Event<T>(content)
