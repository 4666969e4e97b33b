package com.zomato.commons.common

/**
 * A one-shot LiveData payload; see [Event].
 */
class Event2<out T>(content: T) : Event<T>(content) {

    /**
     * The content, read without marking it handled (as [peekContent]).
     */
    val data: T
        get() = content

    val value: T
        get() = content
}
