/*
 * Wraps one Product read from JSON, together with an optional deeplink and snippet layout config,
 * as the data for a widget.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * product has no default value, so Kotlin callers must pass it explicitly, even though null is
 * allowed.
 */
data class BType123Data(
        @Expose
        @SerializedName("product")
        val product: Product?,
        @Expose
        @SerializedName("deeplink")
        val deeplink: String? = null,
        @Expose
        @SerializedName("snippet_config")
        val snippetConfig: SnippetConfig? = null
) : BaseWidgetData()
