/*
 * Pairs a snippet and one of its interactive items with a state string and an optional action to
 * run on success.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class SnippetStateStatusData(@SerializedName("snippet_id") @Expose val snippetId: String? = null,
                                  @SerializedName("interactive_item_id") @Expose val interactiveItemId: String? = null,
                                  @SerializedName("state") @Expose val state: String? = null,
                                  @SerializedName("success_action") @Expose val successAction: ActionItemData? = null) : Serializable {
    /**
     * The one state value this class names, for comparing against state.
     */
    companion object {
        const val STATE_DISABLED = "disabled"
    }
}
