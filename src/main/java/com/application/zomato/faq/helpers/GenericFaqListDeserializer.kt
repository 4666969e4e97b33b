/*
 * Turns each FAQ list entry into a TypeData of its type string and a typed payload during Gson
 * parsing. The adapter takes the type from the "type" field or, if that is absent, from
 * layout_config.snippet_type. It picks one of three payload classes for that type and parses the
 * whole entry object again into that class. Unknown types keep their type string with null data.
 * The payload classes share the APIData marker and read their snippet from the key that names its
 * type.
 */
package com.application.zomato.faq.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import java.io.Serializable
import java.lang.reflect.Type

class GenericFaqListDeserializer{


    /**
     * Payload for accordion entries; the snippet and its config are read from sibling keys of the
     * same entry object.
     */
    class AccordionSnippetType5Model(
        @Expose @SerializedName("accordion_snippet_type_5") val snippetData: AccordionSnippetDataType5?,
        @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig?
    ): TypeData.APIData


    /**
     * The annotation makes Gson use TypeDataAdapter whenever a TypeData is read, including as a
     * list element.
     */
    @JsonAdapter(TypeData.TypeDataAdapter::class)
    data class TypeData constructor(
        val type: String?,
        val data: APIData?
    ): Serializable {
        class TypeDataAdapter : JsonDeserializer<TypeData?> {
            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TypeData {
                // Only a null element gives the empty TypeData; a non-object element makes
                // getAsJsonObject throw.
                val jsonObject = json?.getAsJsonObject()
                if (jsonObject == null)
                    return TypeData(null, null)

                // Example: {"layout_config":{"snippet_type":"text_snippet_type_1"}} with no "type"
                // yields TYPE_TEXT, and an entry with neither key yields "". A layout_config that
                // lacks snippet_type makes getAsString run on null and throw.
                val type = jsonObject.get(TYPE)?.getAsString()
                    ?: jsonObject.get(LAYOUT_CONFIG)?.let { it.getAsJsonObject().get(LAYOUT_CONFIG_SNIPPET_TYPE).getAsString() }
                    ?: ""

                // Any type outside the three constants, including the empty fallback, maps to no
                // class, so data ends up null while the type is kept.
                val classType: Class<out APIData>? = when(type) {
                    TYPE_TEXT -> {
                        TextSnippetData::class.java
                    }
                    V2_TYPE_IMAGE_TEXT_60 -> {
                        ImageTextType60Model::class.java
                    }
                    TYPE_ACCORDION_SNIPPET_5 -> {
                        AccordionSnippetType5Model::class.java
                    }
                    else -> {
                        null
                    }
                }

                // The whole entry is parsed, not a sub-object. For example, an accordion entry
                // fills snippetData from accordion_snippet_type_5 and snippetConfig from the
                // snippet_config beside it.
                val apiData = if(classType != null) CommonsKitHelper.fromJson(classType, jsonObject.toString()) as TypeData.APIData? else null
                return TypeData(type, apiData)
            }
        }

        interface APIData: Serializable

        companion object {
            const val V2_TYPE_IMAGE_TEXT_60 = "v2_image_text_snippet_type_60"
            const val TYPE_TEXT = "text_snippet_type_1"
            const val TYPE_ACCORDION_SNIPPET_5 = "accordion_snippet_type_5"
            const val LAYOUT_CONFIG = "layout_config"
            const val LAYOUT_CONFIG_SNIPPET_TYPE = "snippet_type"
            const val TYPE = "type"
            const val SNIPPET_CONFIG = "snippet_config"
        }
    }


    /**
     * The private setter leaves titleData to be filled by Gson through reflection.
     */
    open class TextSnippetData: TypeData.APIData {
        @Expose @SerializedName("text_snippet_type_1")
        var titleData: TextSnippetType1Data? = null
            private set
    }


    /**
     * Payload for image-text type-60 lists: the item list with its title, plus layout and snippet
     * config, all read from sibling keys of the entry.
     */
    class ImageTextType60Model(
        @Expose @SerializedName("v2_image_text_snippet_type_60") val snippetData: SnippetItemListResponse<V2ImageTextSnippetType60Data>?,
        @Expose @SerializedName("layout_config") val layoutConfig: LayoutData?,
        @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig?
    ): TypeData.APIData

}
