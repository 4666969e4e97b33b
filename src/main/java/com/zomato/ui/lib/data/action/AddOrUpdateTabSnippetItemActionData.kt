/*
 * Adds or updates snippets in one tab, keyed by the JSON keys id and tab_id, using the single
 * SnippetResponseData in addData. Unlike the other nullable fields, removeExistingSnippets
 * defaults to true rather than null. The parent is built with no arguments, so its snippetIds and
 * items are null unless set elsewhere.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

data class AddOrUpdateTabSnippetItemActionData(
    @SerializedName("id")
    @Expose
    val anchorSnippetId: String? = null,

    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null,

    @SerializedName("add_data")
    @Expose
    val addData: SnippetResponseData? = null,

    @SerializedName("remove_existing_snippets")
    @Expose
    val removeExistingSnippets: Boolean? = true
) : AddSnippetItemActionData()
