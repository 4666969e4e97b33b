/*
 * Carries a widget's title, subtitle and right button as shared UI types, plus an optional snippet
 * configuration, read from JSON by Gson.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfig

data class BType237Data(
    @Expose @SerializedName("title") val title : TextData?,
    @Expose @SerializedName("subtitle") val subtitle : TextData?,
    @Expose @SerializedName("right_button") val rightButton : ButtonData?,
    @Expose @SerializedName("snippet_config") val snippetConfig : SnippetConfig? = null,
): BaseWidgetData()
