package com.zomato.crystal.repository

import com.zomato.commons.network.ResourceCallback
import java.io.Serializable

/**
 * Passes the result of an api-call action on to the page callback; a result that is not
 * Serializable is reported as an error with no cause.
 */
class ApiCallActionAdapter(private val callback: ApiCallActionCallback) : ResourceCallback<Any> {
    override fun onSuccess(data: Any) {
        (data as? Serializable)?.let { callback.onCrystalResponse(it) } ?: callback.onError2(null)
    }

    override fun onFailure(throwable: Throwable?) {
        callback.onError2(throwable)
    }
}
