package com.library.zomato.commonskit

/**
 * Parses JSON with the app's Gson configuration; null or invalid input gives what the parser
 * returns for it.
 */
object JsonHelper {

    @JvmStatic
    fun fromJson(clz: Class<*>?, json: String?): Any? = CommonsKitHelper.fromJson(clz, json)
}
