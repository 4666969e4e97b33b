package com.zomato.commons.network

import okhttp3.OkHttpClient

/**
 * The OkHttp clients the network kit has built.
 */
object OkHTTP {

    @JvmStatic
    fun getDefaultClient(tag: String): OkHttpClient = NetworkClientManager.getDefaultClient(tag)
}
