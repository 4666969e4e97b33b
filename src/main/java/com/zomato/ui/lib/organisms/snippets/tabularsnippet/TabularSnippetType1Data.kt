/*
 * Network model read from the JSON keys items, footer_subtitle and bg_color. Every field is
 * nullable, and ZTabularSnippetType1Data.fromNetworkData turns it into the UI model.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TabularSnippetType1Data(
    @SerializedName("items") @Expose val items: List<TabularSnippetType1Item>?,
    @SerializedName("footer_subtitle") @Expose val footerSubtitle: TextData?,
    @SerializedName("bg_color") @Expose var bgColor: ColorData?
): Serializable
