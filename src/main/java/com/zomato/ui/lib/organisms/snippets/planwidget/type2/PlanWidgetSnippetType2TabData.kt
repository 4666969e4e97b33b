/*
 * One tab of the plan widget, carrying its own list of item cells.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * HelperCellRendererAdapter reports id as the tab id and turns null into an empty string.
 * defaultItemId refers to an item by its id.
 */
data class PlanWidgetSnippetType2TabData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("default_item_id") val defaultItemId: String? = null,
    @Expose @SerializedName("items") val items: List<PlanWidgetSnippetType2ItemData>? = null
) : Serializable
