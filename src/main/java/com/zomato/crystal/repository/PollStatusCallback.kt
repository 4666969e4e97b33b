package com.zomato.crystal.repository

import java.io.Serializable

/**
 * Hears the reply of an order status poll: the fallback response, or the error (possibly null).
 */
interface PollStatusCallback {
    fun onCrystalResponse(tabResponse: Serializable)

    fun onError2(error: Throwable?)
}
