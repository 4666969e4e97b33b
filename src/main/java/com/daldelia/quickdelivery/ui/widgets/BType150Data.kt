/*
 * Holds a widget payload parsed by Gson with an optional title, footer and snippet configuration.
 * Every field is nullable with a null default, so any key missing from the JSON stays null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * Each property is read from the snake_case key named in its annotation, not from its Kotlin name.
 */
data class BType150Data(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("footer")
    @Expose
    val footer: Footer? = null,

    @SerializedName("snippet_config")
    @Expose
    val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
