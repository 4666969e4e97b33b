/*
 * Describes a section the screen should scroll to, parsed by a custom deserializer. The
 * deserializer reads "section_type" and then decodes the object stored under the key equal to that
 * value. Category headers, menu items and order item cards all decode to AutoScrollToSectionData,
 * and any other section type leaves data null. Parsing uses the Gson instance from
 * AtomicLibGlobals.provider rather than a fixed one.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(value = AutoScrollToSection.AutoScrollToSectionJsonDeserializer::class)
open class AutoScrollToSection(
    @SerializedName("section_type") @Expose val sectionType: String? = null,
    val data: Any? = null,
) : Serializable {
    companion object {
        const val TYPE_KEY = "section_type"
        const val CATEGORY_HEADER = "category_header"
        const val MENU_ITEM = "menu_item"
        const val ORDER_ITEM_CARD = "order_item_card"
    }

    class AutoScrollToSectionJsonDeserializer : JsonDeserializer<AutoScrollToSection> {
        // The payload sits under the key that carries the same name as the section type.
        private fun deserializeJson(json: JsonObject?, typeKey: String?): Any? {
            // Example: {"section_type":"menu_item","menu_item":{"id":"7","auto_add_to_cart":true}}
            // matches MENU_ITEM and yields AutoScrollToSectionData with id "7" and autoAddToCart
            // true.
            val type: Type? = when (typeKey?.lowercase(Locale.getDefault())) {
                CATEGORY_HEADER -> object : TypeToken<AutoScrollToSectionData>() {}.type
                MENU_ITEM -> object : TypeToken<AutoScrollToSectionData>() {}.type
                ORDER_ITEM_CARD -> object : TypeToken<AutoScrollToSectionData>() {}.type
                else -> null
            }
            return if (type != null) {
                AtomicLibGlobals.provider?.gson?.fromJson(json?.get(typeKey), type)
            } else null
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?,
        ): AutoScrollToSection {
            val jsonObject = json?.asJsonObject
            // If the provider or its Gson is null, both sectionType and data come out null and no
            // exception is raised.
            val type = AtomicLibGlobals.provider?.gson?.fromJson(jsonObject?.get(TYPE_KEY), String::class.java)
            return AutoScrollToSection(sectionType = type, data = deserializeJson(jsonObject, type))
        }
    }
}
