package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import com.google.gson.annotations.SerializedName

/**
 * Selection state of a plan card; each state has its own look in the card's state config.
 */
enum class PlanSnippetDataType3State {
    @SerializedName("selected")
    SELECTED,

    @SerializedName("unselected")
    UNSELECTED
}
