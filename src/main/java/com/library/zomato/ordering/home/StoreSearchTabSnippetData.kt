package com.library.zomato.ordering.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Sub tab of the home list: its id, the selected item and the filter action to check before the
 * tab loads.
 */
open class StoreSearchTabSnippetData(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("selected_item")
    @Expose
    val selectedItem: SelectedItem? = null,
    @SerializedName("pre_check_filter_action")
    @Expose
    val preCheckFilterAction: ActionItemData? = null
) : GeneralToggleGroupItem, Serializable {

    class SelectedItem(
        @SerializedName("id")
        @Expose
        val id: String? = null,
        @SerializedName("index")
        @Expose
        val index: Int? = null
    ) : Serializable
}
