package com.library.zomato.commonskit

import com.google.gson.Gson

/**
 * The app's Gson instance.
 */
object GsonProvider {

    @JvmStatic
    fun getGson(): Gson = CommonsKitHelper.getGson2()
}
