/*
 * Tab-scoped removal action with optional replacement data. Inherited snippetIds and delay take no
 * constructor arguments here and stay null unless deserialized.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

data class RemoveOrUpdateTabSnippetItemActionData(
        @Expose @SerializedName("tab_id") val tabId: String? = null,
        @Expose @SerializedName("updated_data") val updateSnippetData: SnippetResponseData? = null
): RemoveSnippetItemActionData()
