package com.zomato.android.book.network

import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkHelper
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Posts a form to a booking url with the app's default headers.
 */
object PostWrapper {

    @JvmStatic
    fun post(url: String, body: RequestBody): Response? {
        val builder = Request.Builder().url(url)
        NetworkHelper.addHeaders(builder, "Zomato")
        builder.post(body)
        return NetworkClientManager.executeRequest(builder.build(), "Zomato")
    }
}
