/*
 * Top-level plan widget payload with the heading texts, the tabs and their items, and the widget's
 * colour configuration, parsed by Gson.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Unlike the other fields, selectedTabId and selectedItemId are var and can change after parsing.
 * defaultTabId stays fixed.
 */
data class PlanWidgetSnippetType2Data(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("tabs") val tabs: List<PlanWidgetSnippetType2TabData>? = null,
    @Expose @SerializedName("default_tab_id") val defaultTabId: String? = null,
    @Expose @SerializedName("selected_tab_id") var selectedTabId: String? = null,
    @Expose @SerializedName("selected_item_id") var selectedItemId: String? = null,
    @Expose @SerializedName("color_config") val colorConfigurationData: PlanWidgetSnippetType2ColorConfigurationData? = null
) : BaseSnippetData(), UniversalRvData
