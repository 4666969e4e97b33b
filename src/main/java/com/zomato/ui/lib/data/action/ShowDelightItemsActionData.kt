/*
 * Action payload carrying a list of snippet response items under "items"; the list is null when
 * the key is missing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class ShowDelightItemsActionData(@SerializedName("items") @Expose val items: List<SnippetResponseData>? = null) : ActionData
