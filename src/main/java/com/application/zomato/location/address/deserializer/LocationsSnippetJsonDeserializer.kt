/*
 * Gson deserializer that turns a location snippet JSON object into LocationsSnippetResponseData.
 * It reads layout, type, snippet config, load-more config and id with the shared Gson from
 * AtomicLibGlobals. A snippetType in the layout overrides the top-level type. The resolved type
 * picks one of six data classes, and the payload is parsed into that class. An unrecognised type,
 * a missing payload or an unavailable Gson hands the object to deserializeJson.
 */
package com.application.zomato.location.address.deserializer

import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.internal.bind.TreeTypeAdapter
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type

class LocationsSnippetJsonDeserializer : SnippetJsonDeserializer() {

    /**
     * The declared type and the context are ignored, so every element goes through buildResponse.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        return buildResponse(json)
    }

    fun buildResponse(json : JsonElement?): LocationsSnippetResponseData{

        // A null element leaves every field null, and Gson's asJsonObject throws for an element
        // that is not an object.
        val jsonObject = json?.asJsonObject
        val layoutConfig = jsonObject?.get("layout_config")
        // If AtomicLibGlobals.provider or its gson is null, each of these parsed values stays
        // null.
        var layoutData: LayoutData? = AtomicLibGlobals.provider?.gson?.fromJson(layoutConfig,
            LayoutData::class.java)
        val snippetType = jsonObject?.get("type")
        var type: String? = AtomicLibGlobals.provider?.gson?.fromJson(snippetType,String::class.java)
        val snippetConfig = jsonObject?.get("snippet_config")
        val config: SnippetConfig? = AtomicLibGlobals.provider?.gson?.fromJson(snippetConfig, SnippetConfig::class.java)
        val snippetLoadMoreConfig = jsonObject?.get("load_more_config")
        val loadMoreConfig: LoadMoreConfig? = AtomicLibGlobals.provider?.gson?.fromJson(snippetLoadMoreConfig, LoadMoreConfig::class.java)
        val id =jsonObject?.get("id")
        val Id: String? = AtomicLibGlobals.provider?.gson?.fromJson(id, String::class.java)

        val snippetResponseData = LocationsSnippetResponseData()
        snippetResponseData.id = Id
        snippetResponseData.layoutData = layoutData
        // With type "location_snippet_type_2" and layout snippetType "location_snippet_type_1",
        // the resolved type is "location_snippet_type_1".
        type = if (snippetResponseData.layoutData != null && snippetResponseData.layoutData?.snippetType != null) snippetResponseData.layoutData?.snippetType else type
        snippetResponseData.type = type

        val jsonObjectFinal = json?.asJsonObject
        var classType: Class<out Any?>? = null

        // Only these six strings set classType; any other type leaves it null and skips the direct
        // parse below.
        when(snippetResponseData.type){
            "location_header_type_1" -> {
                classType = LocationHeaderType1Data::class.java
            }
            "location_snippet_input_type_1" -> {
                classType = LocationSnippetInputType1Data::class.java
            }
            "location_snippet_input_type_2" -> {
                classType = LocationSnippetInputType2Data::class.java
            }
            "location_snippet_input_type_3" -> {
                classType = LocationSnippetInputType3Data::class.java
            }
            "location_snippet_type_1" -> {
                classType = LocationSnippetType1Data::class.java
            }
            "location_snippet_type_2" -> {
                classType = LocationSnippetType2Data::class.java
            }
        }

        // The payload sits under "data", or else under a key named after the snippet type
        val snippetData = classType?.let {
            // If "data" is absent, a key equal to the resolved type is tried, such as
            // "location_header_type_1".
            val dataElement = jsonObjectFinal?.get("data") ?: type?.let { it1 -> jsonObjectFinal?.get(it1) }
            dataElement?.let { it2 -> AtomicLibGlobals.provider?.gson?.fromJson(it2, it) }
        }

        // Config and load-more config are set whichever path produced snippetData.
        snippetResponseData.snippetData = snippetData?: deserializeJson(json?.asJsonObject, snippetResponseData.type)
        snippetResponseData.snippetConfig = config
        snippetResponseData.loadMoreConfig = loadMoreConfig


        return snippetResponseData
    }
}
