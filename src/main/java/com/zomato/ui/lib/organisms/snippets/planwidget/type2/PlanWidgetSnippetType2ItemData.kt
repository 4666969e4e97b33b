/*
 * One selectable plan cell, parsed by Gson and usable as a recycler list item.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * id drives selection: ZPlanWidgetSnippetType2ItemRenderer marks the cell selected only when id is
 * non-null and equals the listener's selected id.
 */
data class PlanWidgetSnippetType2ItemData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("header") val header: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("price") val price: TextData? = null,
    @Expose @SerializedName("notice") val notice: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : UniversalRvData, Serializable
