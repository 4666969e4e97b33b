/*
 * Gson model for one search bar list item. QdSearchBar.setData reads its elevation and layout
 * config, and QdSearchBarViewRenderer maps it to that view.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class QdSearchBarData(
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null,

    @SerializedName("elevation")
    @Expose
    val elevation: Int? = null,

    @SerializedName("layout_config_data")
    @Expose
    val layoutConfigData: LayoutConfigData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData
