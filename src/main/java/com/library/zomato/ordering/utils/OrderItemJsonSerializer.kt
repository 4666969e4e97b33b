/*
 * Gson serializer that casts its value to OrderItem and builds the JSON with
 * ReflectiveGetterSerializer.serializeGetters. A value of any other type throws
 * ClassCastException.
 */
package com.library.zomato.ordering.utils

import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import com.library.zomato.ordering.data.OrderItem

class OrderItemJsonSerializer : JsonSerializer<Any> {

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        val orderItem = src as OrderItem
        return ReflectiveGetterSerializer.serializeGetters(orderItem, context)
    }
}
