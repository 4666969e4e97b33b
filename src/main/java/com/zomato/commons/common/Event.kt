package com.zomato.commons.common

/**
 * Wraps a one-shot payload for LiveData so observers consume it at most once: the first
 * [getContentIfNotHandled] gives the content, later calls give null. [content] can always be read.
 */
open class Event<out T>(val content: T) {

    /**
     * Set once the content has been handed out; unsynchronised, for main-thread use.
     */
    var handled: Boolean = false

    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        handled = true
        return content
    }

    fun peekContent(): T = content
}
