/*
 * Header settings read from JSON by Gson. They cover a show flag, a title and subtitle given both
 * as plain strings and as styled TextData, an optional button with text and deeplink, and theme,
 * background and snippet styling. Every field is nullable and defaults to null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import java.io.Serializable

data class HeaderConfig(
        @Expose @SerializedName("show_header") val showHeader : Boolean? = null,
        @Expose @SerializedName("title_image_url") val image: String? = null,
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("title_data") var titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("subtitle_data") var subtitleData: TextData? = null,
        @Expose @SerializedName("show_button") val showButton: Boolean? = null,
        @Expose @SerializedName("button_text") val buttonText: String? = null,
        @Expose @SerializedName("button_deeplink") val buttonDeeplink: String? = null,

        @Expose @SerializedName("theme") val theme: String? = null,
        @Expose @SerializedName("bg_color") val bgColor: String? = null,
        @Expose @SerializedName("background_image_url") val backgroundImageUrl:String?=null,
        @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig? = null,
) : Serializable
