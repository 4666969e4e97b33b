package com.library.zomato.commonskit

/**
 * JSON conversion with the app's Gson configuration.
 */
object GsonUtils {

    @JvmStatic
    fun fromJson(clz: Class<*>?, json: String?): Any? = CommonsKitHelper.fromJson(clz, json)

    @JvmStatic
    fun toJson(src: Any?): String = CommonsKitHelper.toJson(src)
}
