/*
 * A Gson deserializer that reads layout_config.snippet_type and, for footer_snippet_type_2, parses
 * the object stored under that same key as FooterSnippetType2Data. For example,
 * {"layout_config":{"snippet_type":"footer_snippet_type_2"},"footer_snippet_type_2":{...}} yields
 * typed data. Any other type keeps the type string and leaves data null.
 */
package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetFooterResponseData

import java.lang.reflect.Type

class FooterJsonDeserializer : JsonDeserializer<Any> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        val snippetType =
            json?.asJsonObject?.get("layout_config")?.asJsonObject?.get("snippet_type")?.let {
                // Parses with the shared Gson from AtomicLibGlobals, so with no provider both the
                // type and the data come back null.
                AtomicLibGlobals.provider?.getGson()?.fromJson(it, String::class.java)
            }

        val snippetData =
            json?.asJsonObject?.let { jsonObject ->
                when (snippetType) {
                    "footer_snippet_type_2" -> {
                        AtomicLibGlobals.provider?.getGson()?.fromJson(
                            jsonObject.get(snippetType),
                            FooterSnippetType2Data::class.java,
                        )
                    }

                    else -> null
                }
            }

        // Never returns null; a null json produces an object whose two fields are both null.
        return SnippetFooterResponseData(
            type = snippetType,
            data = snippetData,
        )
    }
}
