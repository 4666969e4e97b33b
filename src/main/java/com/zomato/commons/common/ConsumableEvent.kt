package com.zomato.commons.common

/**
 * A one-shot LiveData payload; see [Event].
 */
class ConsumableEvent<out T>(content: T) : Event<T>(content)
