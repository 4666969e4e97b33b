package com.library.zomato.commonskit

import com.google.gson.Gson

/**
 * Shorthand for the commons-kit network helpers; every call goes through CommonsKitHelper and so
 * uses the "Zomato" network configuration.
 */
object CommonsKit {

    @JvmStatic
    fun <S> createService(serviceClass: Class<S>): S = CommonsKitHelper.createService(serviceClass)

    @JvmStatic
    fun getBaseUrl(): String = CommonsKitHelper.getBaseUrl()

    @JvmStatic
    fun toJson(src: Any?): String = CommonsKitHelper.toJson(src)

    @JvmStatic
    fun getGson(): Gson = CommonsKitHelper.getGson2()
}
