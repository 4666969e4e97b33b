package com.zomato.crystal.repository

import java.io.Serializable

/**
 * Hears the reply of an api-call action: the page response, or the error (possibly null).
 */
interface ApiCallActionCallback {
    fun onCrystalResponse(tabResponse: Serializable)

    fun onError2(error: Throwable?)
}
