/*
 * Turns a floating-view JSON object into TabFloatingViewData by reading its id, type and config.
 * It then picks a payload class from the type and parses the payload found under the key equal to
 * that type. The config is parsed with the Gson that BaseGsonParser builds for the communicator's
 * user agent. The payload is parsed with the Gson from AtomicLibGlobals.provider.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.home.data.MediaOverlay
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type

class TabFloatingViewJsonDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        jsonElem: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val jsonObj = jsonElem?.asJsonObject
        val idElem = jsonObj?.get("id")
        val typeElem = jsonObj?.get("type")

        val configElem = jsonObj?.get("config")
        val configData: Config? = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName).fromJson(configElem, Config::class.java)

        val id: String? = idElem?.asString
        val typeStr: String? = typeElem?.asString

        val dataElem = jsonElem?.asJsonObject
        val typeKey = typeElem?.asString
        // The payload of the floating view sits under the key named by its type
        val dataElem1 = typeKey?.let { dataElem?.get(typeKey) }

        // Type strings must match enum constant names exactly, so "button" maps to ButtonData. Any
        // other string leaves both the class and the payload null.
        val dataClazz = when(typeKey) {
            TabFloatingViewType.toggle.name -> ToggleData::class.java
            TabFloatingViewType.pip.name -> MediaOverlay::class.java
            TabFloatingViewType.button.name -> ButtonData::class.java
            TabFloatingViewType.image.name -> ImageData::class.java
            TabFloatingViewType.floating_view_type_1.name -> FloatingViewType1Data::class.java
            else -> null
        }

        val data  = dataClazz?.let {
            // If the provider or its Gson is absent, the payload is null as well.
            AtomicLibGlobals.provider?.gson?.fromJson(dataElem1, dataClazz) as Serializable?
        }
        return TabFloatingViewData(id, typeStr, data, configData)
    }
}
