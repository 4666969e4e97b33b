/*
 * Produces Gson output for arbitrary objects through reflection on methods rather than fields.
 * Each getter result is passed back to the supplied context, so nested values follow the caller's
 * Gson configuration. Failures are contained per method. The object also acts as a KeyedEvent
 * keyed by its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.logging.ExceptionLogger
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Locale

object ReflectiveGetterSerializer : KeyedEvent {

    var primaryAdapter: OrderItemJsonSerializer = OrderItemJsonSerializer()
    var secondaryAdapter: OrderGroupJsonSerializer = OrderGroupJsonSerializer()

    // Serializes the non-null results of public no-arg "getX"/"isX" methods into a JsonObject keyed by property name
    fun serializeGetters(source: Any, context: JsonSerializationContext): JsonObject {
        val bag = JsonObject()
        val clazz = source.javaClass
        // Bootstrap classes such as String have a null class loader. For them only declared
        // methods are read, and the isPublic check below still filters them.
        val methods: Array<Method> = (if (clazz.classLoader != null) clazz.methods else clazz.declaredMethods)

        methods.forEach { method ->
            try {
                val modifiers = method.modifiers
                if (Modifier.isPublic(modifiers)) {
                    val callName: String =
                        if (method.name.startsWith("get")) {
                            when (method.name) {
                                "getClass", "getDeclaringClass" -> ""
                                else -> method.name.substring(3)
                            }
                        } else {
                            if (method.name.startsWith("is")) method.name.substring(2) else ""
                        }

                    // The character after the prefix must be uppercase, so methods named getter or
                    // island are skipped. Methods starting with "is" are not required to return
                    // boolean.
                    if (callName.isNotEmpty() && Character.isUpperCase(callName[0]) && method.parameterTypes.isEmpty()) {
                        // Names follow the bean rule: getX gives x, getName gives name, and getURL
                        // stays URL.
                        val finalName =
                            when {
                                callName.length == 1 -> {
                                    callName.lowercase(Locale.getDefault())
                                }

                                !Character.isUpperCase(callName[1]) -> {
                                    callName.substring(0, 1).lowercase(Locale.ENGLISH) + callName.substring(1)
                                }

                                else -> {
                                    callName
                                }
                            }

                        // A throwing getter is logged by the catch and skipped without stopping
                        // the loop. If getX and isX give the same name, the later one in
                        // reflection order replaces the earlier.
                        val callResult = method.invoke(source)

                        callResult?.let {
                            bag.add(finalName, context.serialize(it))
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }

        return bag
    }

    override fun getKey(): String? =
        ReflectiveGetterSerializer::class.java.canonicalName
}
