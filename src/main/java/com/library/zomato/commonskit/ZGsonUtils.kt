package com.library.zomato.commonskit

/**
 * Holder of the app's JSON converter.
 */
object ZGsonUtils {

    @JvmField
    val gson: GsonUtils = GsonUtils
}
