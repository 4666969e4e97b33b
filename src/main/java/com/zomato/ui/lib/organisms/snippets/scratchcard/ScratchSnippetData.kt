/*
 * Models a scratch-card snippet as a type string plus a payload whose class depends on that
 * string. The @JsonAdapter annotation makes Gson use the nested deserializer, which reads
 * snippet_type, lowercases it to pick a TypeToken, then parses the payload with the Gson held by
 * AtomicLibGlobals.provider. Unrecognised types keep their type string but get a null payload.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(ScratchSnippetData.ScratchSnippetJsonDeserializer::class)
data class ScratchSnippetData(
    @SerializedName(SNIPPET_TYPE)
    @Expose
    val snippetType: String? = null,
    @SerializedName(DATA_KEY)
    @Expose
    val snippetData: Any? = null
) : Serializable {

    companion object {
        const val SNIPPET_TYPE = "snippet_type"
        const val DATA_KEY = "data"
    }

    class ScratchSnippetJsonDeserializer : JsonDeserializer<ScratchSnippetData> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ScratchSnippetData {
            val jsonObject = json?.asJsonObject
            // The as-sent casing is kept for the returned type and the payload key, so
            // "V2_IMAGE_TEXT_SNIPPET_TYPE_40" matches type 40 but is read from key
            // "V2_IMAGE_TEXT_SNIPPET_TYPE_40".
            val snippetTypeValue = jsonObject?.get(SNIPPET_TYPE)?.asString
            var type: Type? = null
            val snippetTypeVal = jsonObject?.get(SNIPPET_TYPE)?.asString?.lowercase(Locale.ROOT)
            // Only these two values set a type; any other leaves the payload null, as does a null
            // provider.
            when (snippetTypeVal) {
                "v2_image_text_snippet_type_40" -> type =
                    V2ImageTextSnippetDataType40TypeToken().type

                "v2_image_text_snippet_type_74" -> type =
                    V2ImageTextSnippetDataType74TypeToken().type
            }
            // The snippet payload is stored under a key named after the snippet type as sent
            return ScratchSnippetData(
                snippetTypeValue,
                if (type != null)
                    AtomicLibGlobals.provider?.gson?.fromJson<Any>(jsonObject?.get(snippetTypeValue), type)
                else null
            )
        }

    }
}
