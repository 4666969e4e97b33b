/*
 * Turns a snippet JSON object into GamificationSnippetResponseData: reads id, type, layout_config,
 * snippet_config and load_more_config with the shared Gson, then picks the payload's class from
 * the snippet type. The three known gamification types go through resolveType; any other type, or
 * a payload Gson reads as null, falls back to the superclass's deserializeJson. Gson reaches this
 * through deserialize, the adapter GamificationSnippetResponseData names.
 */
package com.zomato.gamification

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.gamification.trivia.models.TriviaCouponSnippetListData
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type

class GamificationSnippetJsonDeserializer : SnippetJsonDeserializer() {
    fun deserializeResponse(jsonElement: JsonElement?): GamificationSnippetResponseData {
        // asJsonObject throws IllegalStateException for an array or primitive; a null element
        // leaves every field below null.
        val rootObject = jsonElement?.asJsonObject

        val layoutConfigJson = rootObject?.get("layout_config")
        // If provider or its Gson is null, this and each read below give null instead of failing.
        val layoutConfig = AtomicLibGlobals.provider?.getGson()?.fromJson(layoutConfigJson, LayoutData::class.java)

        val typeJson = rootObject?.get("type")
        val rootType = AtomicLibGlobals.provider?.getGson()?.fromJson(typeJson, String::class.java)

        val snippetConfigJson = rootObject?.get("snippet_config")
        val snippetConfig = AtomicLibGlobals.provider?.getGson()?.fromJson(snippetConfigJson, SnippetConfig::class.java)

        val loadMoreConfigJson = rootObject?.get("load_more_config")
        val loadMoreConfig = AtomicLibGlobals.provider?.getGson()?.fromJson(loadMoreConfigJson, LoadMoreConfig::class.java)

        val idJson = rootObject?.get("id")
        val rootId = AtomicLibGlobals.provider?.getGson()?.fromJson(idJson, String::class.java)

        val responseData = GamificationSnippetResponseData().apply {
            id = rootId
            layoutData = layoutConfig
            // layout_config's snippetType wins; the root type is used only when it is missing, and
            // the result picks both the payload key and its class.
            type = layoutData?.snippetType ?: rootType
        }

        // The payload sits under "data", or else under a key named after the snippet type
        val dataJson = if (rootObject?.has("data") == true) rootObject.get("data") else rootObject?.get(responseData.type)
        val typeToken = resolveType(responseData.type)

        // The typed read runs only with a known type and a payload; e.g.
        // gamification_timer_snippet_type_1 with "data" present gives TriviaTimerSnippetType1Data,
        // while an unknown type goes straight to deserializeJson on the whole root.
        responseData.snippetData = (if (typeToken != null && dataJson != null) {
            AtomicLibGlobals.provider?.getGson()?.fromJson<Any>(dataJson, typeToken)
        } else {
            null
        }) ?: deserializeJson(jsonElement?.asJsonObject, responseData.type)

        responseData.snippetConfig = snippetConfig

        responseData.loadMoreConfig = loadMoreConfig

        return responseData
    }

    private fun resolveType(type: String?): Type? {
        return when (type) {
            GamificationConstants.COUPON_SNIPPET_TYPE -> object : TypeToken<TriviaCouponSnippetListData>() {}.type
            GamificationConstants.TIMER_SNIPPET_TYPE_1 -> TimerSnippetType1TypeToken().type
            GamificationConstants.TIMER_SNIPPET_TYPE_2 -> object : TypeToken<TriviaTimerSnippetType2Data>() {}.type
            else -> null
        }
    }

    /**
     * The requested Type and context are ignored; only the JSON decides the result.
     */
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        return deserializeResponse(element)
    }

}
