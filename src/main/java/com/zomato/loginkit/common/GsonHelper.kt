/*
 * Serializes objects to JSON with one shared Gson that writes only @Expose-annotated fields, and
 * returns null when Gson reports an I/O failure.
 */
package com.zomato.loginkit.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException

object GsonHelper {

    var gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    fun toJson(src: Any?): String? {
        return try {
            gson.toJson(src)
        } catch (io: JsonIOException) {
            io.printStackTrace()
            null
        }
    }
}
