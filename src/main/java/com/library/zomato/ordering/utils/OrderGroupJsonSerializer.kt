package com.library.zomato.ordering.utils

import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.TreeTypeAdapter
import com.library.zomato.ordering.data.OrderGroup

class OrderGroupJsonSerializer : JsonSerializer<Any> {

    override fun a(src: Any, context: TreeTypeAdapter.GsonContextImpl): JsonObject {
        // Throws ClassCastException for any type other than OrderGroup.
        val orderGroup = src as OrderGroup
        return ReflectiveGetterSerializer.serializeGetters(orderGroup, context)
    }
}
