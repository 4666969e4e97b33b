package com.calvizo.calvizoCommonsKit.network

import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Holds the Retrofit service of one API interface, created on first use from the client set up for
 * the tag.
 */
open class NetworkClient<T>(
    private val clazz: Class<T>,
    private val tag: String = "QuickDelivery"
) {
    val api: T by lazy { RetrofitHelper.createRetrofitService(clazz, tag) }

    val apiService: T
        get() = api
}
