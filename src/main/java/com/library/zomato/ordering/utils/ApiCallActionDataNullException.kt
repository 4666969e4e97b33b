/*
 * Defines an exception whose message falls back to a fixed default text.
 */
package com.library.zomato.ordering.utils

class ApiCallActionDataNullException(message: String = DEFAULT_ERROR_MSG) : Exception(message) {

    companion object {
        const val DEFAULT_ERROR_MSG = "api call action data null"
    }
}
