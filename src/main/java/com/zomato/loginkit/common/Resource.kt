/*
 * Wraps a result with a status, optional data and an optional message; instances come only from
 * the success and error factories, because the constructor is private.
 */
package com.zomato.loginkit.common

class Resource<T> private constructor(status: Status, data: T?, message: String?) {
    val status: Status
    val data: T?
    val message: String?

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        /**
         * A success never carries a message.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * An error result carries data only when the caller passes some.
         */
        fun <T> error(msg: String?, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }
    }

    init {
        this.data = data
        this.status = status
        this.message = message
    }
}
