/*
 * Pairs a Status with optional data and an untyped extra payload. The constructor is private, so
 * instances come only from the Factory companion.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.MasterApiResponseData

import java.io.Serializable

class NetworkResource<out T> private constructor(val status: Status, val data: T?, val extra: Any?) {

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object Factory {

        /**
         * The result type is fixed to NetworkResource<MasterApiResponseData?> whatever the caller
         * needs, and it can carry response data. The generic error carries none.
         */
        fun createError(
            extra: Any? = null,
                data: MasterApiResponseData? = null,
        ): NetworkResource<MasterApiResponseData?> {
            return NetworkResource(Status.ERROR, data, extra)
        }

        /**
         * Unlike success, this restricts the payload to Serializable types. Both leave extra null.
         */
        fun <T : Serializable> createSuccess(data: T): NetworkResource<T> {
            return NetworkResource(Status.SUCCESS, data, null)
        }

        fun <T> success(data: T): NetworkResource<T> = NetworkResource(Status.SUCCESS, data, null)

        fun <T> error(extra: Any? = null): NetworkResource<T> = NetworkResource(Status.ERROR, null, extra)

        /**
         * Both data and extra are null, so observers can only read the status.
         */
        fun <T> loading(): NetworkResource<T> = NetworkResource(Status.LOADING, null, null)
    }
}
