/*
 * Gson-mapped widget payload holding a title, a subtitle, call-to-action text, a state string and
 * a SnippetConfig, carried as BaseWidgetData.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * Every property defaults to null, so any key absent from the JSON stays null.
 */
data class BType168Data(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("cta_text") val ctaText: String? = null,
        @Expose @SerializedName("state") val state: String? = null,
        @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
