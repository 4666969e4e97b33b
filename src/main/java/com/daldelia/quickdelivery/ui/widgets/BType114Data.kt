/*
 * Maps a widget's title, two header strings, a shipment icon URI and a snippet config from JSON,
 * all of them optional.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * The four string fields are var, so they can be reassigned after parsing, while snippetConfig
 * stays fixed once built.
 */
data class BType114Data(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("left_header") var leftHeader: String? = null,
    @Expose @SerializedName("right_header") var rightHeader: String? = null,
    @Expose @SerializedName("shipment_icon_uri") var shipmentIconUri: String? = null,
    @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig? = null
): BaseWidgetData()
