/*
 * Type-based overloads call the shared Gson instance directly, while the Class and plain overloads
 * go through CommonsKitHelper's own conversions.
 */
package com.library.zomato.commonskit

import java.lang.reflect.Type

/**
 * JSON conversion by type with the app's Gson configuration.
 */
object JsonSerializer {

    /**
     * Passing a Type keeps generic element types, such as a list's.
     */
    fun <T> fromJson(json: String?, type: Type): T? = CommonsKitHelper.getGson2().fromJson<T>(json, type)

    fun fromJson(clz: Class<*>?, json: String?): Any? = CommonsKitHelper.fromJson(clz, json)

    fun toJson(type: Type, src: Any?): String = CommonsKitHelper.getGson2().toJson(src, type)

    fun toJson(src: Any?): String = CommonsKitHelper.toJson(src)
}
