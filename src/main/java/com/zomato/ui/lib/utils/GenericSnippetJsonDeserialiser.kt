package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Base for deserializers of "typed" payloads: objects carrying a type string and a body that sits
 * either under "data" or under a key named after the type. Subclasses read their own envelope and
 * hand the body to deserializeJson, which looks the type up in a shared registry of data classes.
 */
abstract class GenericSnippetJsonDeserialiser : JsonDeserializer<Any?> {

    companion object {
        const val DATA_KEY = "data"

        private val typeClassMap: MutableMap<String, Class<*>> = ConcurrentHashMap()

        /**
         * Registers the data class used for a snippet type. A later registration for the same type
         * replaces the earlier one.
         */
        @JvmStatic
        fun registerSnippetType(type: String, clazz: Class<*>) {
            typeClassMap[type] = clazz
        }

        @JvmStatic
        fun registerSnippetTypes(types: Map<String, Class<*>>) {
            typeClassMap.putAll(types)
        }

        @JvmStatic
        fun getClassForType(type: String?): Class<*>? = type?.let { typeClassMap[it] }
    }

    abstract override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any?

    /**
     * Returns the type used to parse a type's body. Subclasses may override to add their own
     * types; the default reads the shared registry, then asks the provider's TypeResolver.
     */
    open fun getDataClass(type: String?): Type? {
        if (type == null) return null
        return getClassForType(type) ?: AtomicLibGlobals.provider?.resolveType(type, null)
    }

    /**
     * Parses the body of a typed object. The body is read from "data" first, then from the key
     * named after the type. Null is returned for a null/unknown type, a missing body, an unset
     * provider or a body that fails to parse.
     */
    open fun deserializeJson(jsonObject: JsonObject?, type: String?): Any? {
        if (jsonObject == null || type == null) return null
        val clazz = getDataClass(type) ?: return null
        val body: JsonElement = jsonObject.get(DATA_KEY) ?: jsonObject.get(type) ?: return null
        if (body.isJsonNull) return null
        return try {
            AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(body, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
