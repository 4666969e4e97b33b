/*
 * Turns a header JSON object into SnippetHeaderResponseData. It reads the object's "type" string,
 * picks a data class for it, and parses the payload stored under a key equal to that type string.
 */
package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import java.io.Serializable
import java.lang.reflect.Type

class HeaderJsonDeserializer: JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        val deserializationType = AtomicLibGlobals.provider?.getGson()?.fromJson<String?>(json?.asJsonObject
            ?.get("type"), String::class.java)
        var deserializationData: Serializable? = null
        val responseJsonObject: JsonObject? = json?.asJsonObject
        // Two type strings share SnippetHeaderType4DataV2, and any other string yields null.
        val headerJsonClass: Class<out Any?>? = when (deserializationType) {
            "snippet_header_type_2" -> SnippetHeaderType2Data::class.java
            "snippet_header_type_3" -> SnippetHeaderType3Data::class.java
            "snippet_header_type_4" -> SnippetHeaderType4DataV2::class.java
            "section_header_type_3" -> SectionHeaderType3::class.java
            "section_header_type_4" -> SnippetHeaderType4DataV2::class.java
            else -> null
        }
        // For example, {"type":"snippet_header_type_3","snippet_header_type_3":{...}} parses the
        // inner object as SnippetHeaderType3Data. If the type is unknown or missing, or there is
        // no provider, the data stays null but the type is still returned. The result is cast to
        // Serializable, so every mapped class must implement it.
        if(deserializationType != null && headerJsonClass != null)
            deserializationData = (AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(responseJsonObject?.get(deserializationType), headerJsonClass)) as Serializable?


        return SnippetHeaderResponseData(deserializationType,deserializationData)
    }
}
