/*
 * Wraps a value with a load status. The factories set message only for ERROR; error and loading
 * may still carry data, and success may carry null.
 */
package com.zomato.commons.network

class Resource<T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val message: String?) {
    /**
     * The error message; null unless the status is ERROR.
     */
    val error: String?
        get() = message

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String? = null, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
