/*
 * Builds a SnippetResponseData from one snippet JSON object. It reads id, type, layout_config,
 * snippet_config and load_more_config with the globally provided Gson. It then hands the whole
 * object to the inherited deserializeJson together with the resolved type. If no provider is set,
 * each of these Gson-read fields stays null.
 */
package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

open class SnippetJsonDeserializer : GenericSnippetJsonDeserialiser() {
override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
): SnippetResponseData {
    // getAsJsonObject throws if the element is not a JSON object. A null json makes every lookup
    // below null.
    val jsonObj = json?.getAsJsonObject()

    // A missing key gives a null JsonElement, which Gson turns into null, so absent sections leave
    // their fields null.
    val layoutData = AtomicLibGlobals.provider?.getGson()?.fromJson<LayoutData>(
        jsonObj?.get("layout_config"),
        LayoutData::class.java
    )

    val snippetType = AtomicLibGlobals.provider?.getGson()?.fromJson<String>(
        jsonObj?.get("type"),
        String::class.java
    )

    val snippetConfig = AtomicLibGlobals.provider?.getGson()?.fromJson<SnippetConfig>(
        jsonObj?.get("snippet_config"),
        SnippetConfig::class.java
    )

    val loadMoreConfig = AtomicLibGlobals.provider?.getGson()?.fromJson<LoadMoreConfig>(
        jsonObj?.get("load_more_config"),
        LoadMoreConfig::class.java
    )

    val id = AtomicLibGlobals.provider?.getGson()?.fromJson<String>(
        jsonObj?.get("id"),
        String::class.java
    )

    with(SnippetResponseData()) {
        this.id = id
        this.layoutData = layoutData
        // The layout's snippetType overrides the top-level "type"; the top-level value is used
        // only when the layout or its snippetType is null.
        this.type = this.layoutData?.snippetType ?: snippetType
        // Receives the resolved type from the line above, so this assignment has to come after it.
        this.snippetData = deserializeJson(json?.getAsJsonObject(), this.type)
        this.snippetConfig = snippetConfig
        this.loadMoreConfig = loadMoreConfig

        return this
    }
}}
