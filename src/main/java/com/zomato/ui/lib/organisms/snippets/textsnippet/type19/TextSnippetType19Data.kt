/*
 * Holds the parsed data for a row of horizontal text items and an optional background colour.
 * TextSnippetType19View.setData reads the item list and lays out one column per item.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TextSnippetType19Data(
    @Expose @SerializedName("horizontal_items") val horizontalItemsList: List<TextSnippetType19Item>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder
