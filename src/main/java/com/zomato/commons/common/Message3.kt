package com.zomato.commons.common

/**
 * A one-shot LiveData payload; see [Event]. [instanceId] is the payload.
 */
class Message3<out T>(content: T) : Event<T>(content) {

    val instanceId: T
        get() = content
}
